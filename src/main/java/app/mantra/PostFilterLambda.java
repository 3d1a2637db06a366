/*
 * One-argument callback that either filters scored posts by topic or loads a URL, depending on
 * kind. Kind 0 keeps the posts whose topic list contains topic, or keeps every post when topic is
 * "all". Any other kind loads topic into the given WebView.
 */
package app.mantra;

import android.webkit.WebView;

import com.dalriza.sanatan.data.PostWithScore;

import java.util.ArrayList;
import java.util.List;

public final class PostFilterLambda implements qa.l_2 {
    public final int kind;
    public final String topic;

    public PostFilterLambda(String str, int i) {
        this.kind = i;
        this.topic = str;
    }

    @Override
    public final Object c(Object obj) {
        switch (this.kind) {
            case 0:
                Iterable it = (List) obj;
                ra.l_2.f(it, "it");
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : it) {
                    PostWithScore postWithScore = (PostWithScore) obj2;
                    String str = this.topic;
                    // For "all" the topic check is skipped. Otherwise a post with null topics is
                    // dropped; for example, topic "x" keeps a post with topics [x, y] and drops
                    // one with none.
                    if (!ra.l_2.a(str, "all")) {
                        List<String> topics = postWithScore.getPost().getTopics();
                        if (topics == null || !topics.contains(str)) {
                            continue;
                        }
                    }
                    arrayList.add(obj2);
                }
                // A new list is returned in input order, and the input list is left as it was.
                return arrayList;
            default:
                WebView it2 = (WebView) obj;
                ra.l_2.f(it2, "it");
                it2.loadUrl(this.topic);
                return ca.D_2.a;
        }
    }
}
