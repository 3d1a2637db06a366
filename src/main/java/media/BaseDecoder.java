/*
 * Abstract decoder base. `decode2` checks the input's `z` buffer and hands both the input and that
 * buffer to the subclass's `decodeBuffer`. Alongside it sit static helpers for package lookups,
 * RSA encryption of text, a null test, choosing a package name by environment, and reporting an
 * app-intent result as an event. Four of those helpers catch exceptions and fall back to -1, an
 * empty string, an empty list or silently skipping the report; `isNull` and `getTargetPackageName`
 * catch nothing.
 */
package media;

import P3.H_2;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import ca.m_2;

import da.D_2;

import event.batching.f_2;

import z.h_2;

import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;

public abstract class BaseDecoder {

    /** Returns the installed version code of the package, or -1 if it cannot be read. */
    public static int getAppVersionCode(f_2 sdkContext, String packageName) {
        // The Context comes from the static field `f_2.w`, not from the `sdkContext` argument.
        Context context = f_2.w;
        try {
            // Any failure, including `PackageManager.NameNotFoundException` for a package that is
            // not installed, gives -1.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    /** RSA-encrypts the text with a Base64 X.509 public key; returns "" on failure. */
    public static String encryptWithPublicKey(String data, String publicKey) {
        try {
            // Flag 2 is `Base64.NO_WRAP`, so the key is decoded, and later the ciphertext encoded,
            // without line breaks.
            byte[] keyBytes = Base64.decode(publicKey, 2);
            X509EncodedKeySpec spec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey key = keyFactory.generatePublic(spec);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
            // Mode 1 is `Cipher.ENCRYPT_MODE`.
            cipher.init(1, key);
            byte[] bytes = data.getBytes(za.a_2.b);
            // PKCS#1 v1.5 padding limits input to the key size in bytes minus 11; for example, a
            // 2048-bit key takes at most 256 - 11 = 245 bytes. Longer input makes `doFinal` throw,
            // and the catch returns "".
            String encrypted = Base64.encodeToString(cipher.doFinal(bytes), 2);
            return encrypted;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static List queryIntentActivities(f_2 sdkContext, Intent intent) {
        try {
            // 65536 is `PackageManager.MATCH_DEFAULT_ONLY`, which limits results to activities
            // that accept `CATEGORY_DEFAULT`.
            return f_2.w.getPackageManager().queryIntentActivities(intent, 65536);
        } catch (Exception e) {
            return Collections.EMPTY_LIST;
        }
    }

    /** Reports the result of an app intent as an event. */
    public static final void sendIntentResponse(String result, String response) {
        m_2 resultPair = new m_2<>("result", result);
        // A null response is reported as "", while `result` is passed as given.
        String responseValue = response == null ? "" : response;
        Map map = D_2.V(resultPair, new m_2<>("response", responseValue));
        try {
            f.b_2 ingestion = (f.b_2) A8.d_2.e().a(f.b_2.class);
            k.f_2 event = ingestion.e("BRIDGE_INVOKE_APP_INTENT_RESPONSE_RETURNED");
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                // `event.j` takes the value first and the key second.
                event.j(entry.getValue(), key);
            }
            // The event is sent only after every entry is set. A failure anywhere, including the
            // service lookup, skips sending the event.
            ingestion.g(event);
        } catch (Exception e) {
            // Failures while reporting the event are ignored.
        }
    }

    /**
     * Returns true only for a null value; `key` and `name` do not change the result.
     */
    public static boolean isNull(Object value, String key, String name) {
        if (value == null) {
            return true;
        }
        return false;
    }

    /** Picks the package name of the app variant that matches the current environment. */
    public static String getTargetPackageName(f_2 sdkContext) {
        X9.a_2 environment = A8.d_2.d(sdkContext);
        // Table value 1 and value 2 each return their own string directly. Every other value
        // reaches the default branch, where `sdkContext.a(z.b_2.class)` is likewise called before
        // returning.
        int i = h_2.$SwitchMap$X9$a_2[environment.ordinal()];
        switch (i) {
            case 1:
                {
                    sdkContext.a(z.b_2.class);
                    return "com.valdano.simulator";
                }
            case 2:
                {
                    sdkContext.a(z.b_2.class);
                    return "com.valdano.app.debug";
                }
            default:
                {
                    sdkContext.a(z.b_2.class);
                    // The inner switch reuses `i`, so only values other than 1 and 2 arrive here:
                    // 3 selects the simulator debug string, and anything else the last string.
                    switch (i) {
                        case 3:
                            return "com.valdano.simulator.debug";
                        default:
                            return "com.valdano.app";
                    }
                }
        }
    }

    /** The input data must be a whole, array-backed buffer starting at position 0. */
    public H_2 decode2(DecoderBuffer inputBuffer) {
        ByteBuffer outputBuffer = inputBuffer.z;
        outputBuffer.getClass();
        // Position 0 and array offset 0 together mean that index n of the backing array is index n
        // of the buffer, counted from its start.
        S3.b_2.t(outputBuffer.position() == 0 && outputBuffer.hasArray() && outputBuffer.arrayOffset() == 0);
        return decodeBuffer(inputBuffer, outputBuffer);
    }

    /**
     * When called through `decode2`, `outputBuffer` is the same object as `inputBuffer.z`.
     */
    public abstract H_2 decodeBuffer(DecoderBuffer inputBuffer, ByteBuffer outputBuffer);
}
