/*
 * Gathers static helpers and one small provider class. The helpers cover packed pointer offsets,
 * stream copying, subtitle style merging, container box sniffing, Compose restart groups and
 * required Bundle reads. Many pointer helpers share one format: two Float bit patterns packed into
 * a Long, x in the high 32 bits and y in the low 32 bits. The projection and velocity helpers
 * decode that format, keep one axis, and re-encode the result with the other axis set to 0f.
 * Instances of the class are told apart only by sourceId, which picks the branch that provideValue
 * runs. The other overrides handle locale lookup, skipped-event logging and creation of a new
 * concurrent map.
 */
package app.actions

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Matrix
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.ExtractedText
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.gms.internal.measurement.A5_2
import com.google.android.gms.internal.measurement.B5_2
import com.google.android.gms.internal.measurement.D6_2
import com.google.android.gms.internal.measurement.E6_2
import com.google.android.gms.internal.measurement.r5_2
import app.analytics.AnalyticsConfig
import app.analytics.ConcurrentMapFactory
import app.anim.AnimComposition
import app.anim.compose.AnimateEffect
import app.anim.compose.AnimationState
import app.anim.compose.AnimationStateImpl
import app.anim.compose.CancelBehavior
import app.anim.utils.AnimUtils
import app.base.LazyValue
import app.base.PublicationLazy
import app.base.SynchronizedLazy
import app.base.ThreadSafetyMode
import app.base.UninitializedValue
import app.base.UnitValue
import app.base.UnsafeLazy
import app.collections.CollectionBase
import app.collections.CollectionMath
import app.compat.BundleHelper
import app.convert.RangeMath
import app.core.StateFactory
import app.compose.effects.SectionRunner
import app.fn.Function0
import app.fn.Function2
import app.foundation.SampleWindow
import app.foundation.ScrollOrientation
import app.functions.Composer
import app.functions.ComposerImpl
import app.functions.CompositionDefaults
import app.functions.LaunchedEffectImpl
import app.functions.MutableState
import app.functions.MutableStateFlow
import app.functions.RecomposeScope
import app.functions.StatePolicy
import app.geometry.OffsetValue
import app.holder.ValueRef
import app.input.drag.AxisMode
import app.input.drag.PointerSample
import app.input.pointer.PointerChange
import app.input.velocity.PositionSink
import app.interaction.FlagCollector
import app.interaction.InteractionStream
import app.intl.AppLocale
import app.intl.AppLocaleList
import app.intl.LocaleProvider
import app.lazylayout.ItemBinding
import app.lazylayout.ItemContent
import app.logging.EventLogger
import app.restart.BoundContentRestarter
import app.room.RoomHelper
import app.saveable.StateHolder
import app.screen.DefaultComponent
import app.screen.ScreenSpec
import app.text.font.FontWeightValue
import app.text.input.TextFieldValue
import app.text.regex.MatcherMatch
import app.text.regex.TextSearch
import app.util.CommonHelpers
import app.values.ValueProvider
import app.workers.tasks.ComposableLambda
import app.workers.tasks.ComposableLambdas
import media.extractor.PeekableInput
import media.subtitle.TextStyleSpec
import media.util.Checks
import media.util.ChunkReader
import startup.InitializationException
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Matcher

/**
 * The number passed as sourceId is the only state an instance carries. provideValue branches on
 * it, and the other overrides ignore it.
 */
class SupportUtils(val sourceId: Int) :
     LocaleProvider,
     EventLogger,
     ValueProvider,
     ConcurrentMapFactory {
     companion object {
          var preferences: SharedPreferences? = null

          /**
           * Each of these seven shared instances has its own id from 20 to 26, so each one selects
           * a different branch of provideValue.
           */
          val intSourceA = SupportUtils(20)
          val intSourceB = SupportUtils(21)
          val longSourceA = SupportUtils(22)
          val longSourceB = SupportUtils(23)
          val valueSourceA = SupportUtils(24)
          val valueSourceB = SupportUtils(25)
          val valueSourceC = SupportUtils(26)

          fun createDefaultState(): MutableState<*> {
               return MutableStateFlow(UnitValue.INSTANCE, StatePolicy.NEVER_EQUAL)
          }

          /**
           * Returns the significand of a finite double as a whole number. The low 52 bits of the
           * raw encoding are kept, and the implicit leading bit 2^52 is added for normal values.
           * For example, 1.0 has a raw mantissa of 0, so the result is 0x10000000000000, which is
           * 2^52. A subnormal input is instead shifted left one bit, so it is scaled the same way
           * as a normal value at the lowest exponent.
           */
          fun normalMantissaBits(d: Double): Long {
               Checks.checkArgument("not a normal value", isNormalExponent(d))
               val exponent = Math.getExponent(d)
               var doubleToRawLongBits = java.lang.Double.doubleToRawLongBits(d)
               doubleToRawLongBits = doubleToRawLongBits and 0xFFFFFFFFFFFFFL
               // Subnormal values have no implicit leading bit
               return if (exponent == java.lang.Double.MIN_EXPONENT - 1) {
                    doubleToRawLongBits shl 1
               } else {
                    doubleToRawLongBits or 0x10000000000000L
               }
          }

          /**
           * Math.getExponent returns MAX_EXPONENT + 1 only for NaN and infinities. This is
           * therefore true for every finite value, including zero and subnormals.
           */
          fun isNormalExponent(d: Double): Boolean {
               return Math.getExponent(d) <= java.lang.Double.MAX_EXPONENT
          }

          /**
           * position holds packed floats, while boundsSize holds the width in its high 32 bits and
           * the height in its low 32 bits as ints. The padding widens the bounds on every side,
           * but only when type is 1; for any other type the scale is 0 and the bare bounds apply.
           * Example: bounds 100x50, x = 105, padding 10. With type 1 the limit is 110, so the
           * point counts as inside. With any other type the limit is 100, so it counts as outside.
           */
          fun isOutsideBounds(state: PointerChange, boundsSize: Long, padding: Long): Boolean {
               val sign = if (state.type == 1) 1 else 0
               val position = state.position
               val x = Float.fromBits((position shr 32).toInt())
               val y = Float.fromBits((position and 0xFFFFFFFFL).toInt())
               val padX = Float.fromBits((padding shr 32).toInt())
               val scale = sign.toFloat()
               val extraX = padX * scale
               val extraY = Float.fromBits((padding and 0xFFFFFFFFL).toInt()) * scale
               return x > (boundsSize shr 32).toInt() + extraX || x < -extraX || y < -extraY || y > (boundsSize and 0xFFFFFFFFL).toInt() + extraY
          }

          /**
           * Picks a lazy holder by ordinal: 0 gives a SynchronizedLazy, 1 a PublicationLazy, 2 an
           * UnsafeLazy, and any other ordinal throws. The last two start with the
           * UninitializedValue sentinel, which marks that the initializer has not run yet.
           */
          fun createStateHolder(mode: ThreadSafetyMode, initializer: Function0<*>): LazyValue {
               val ordinal = mode.ordinal
               if (ordinal != 0) {
                    val source = UninitializedValue.INSTANCE
                    if (ordinal != 1) {
                         if (ordinal != 2) {
                              throw InitializationException()
                         }
                         val lazy = UnsafeLazy()
                         lazy.value = source
                         lazy.initializer = initializer
                         return lazy
                    }
                    val lazy = PublicationLazy(0)
                    lazy.initializer = initializer
                    lazy.value = source
                    return lazy
               }
               return SynchronizedLazy(initializer)
          }

          fun lazyOf(initializer: Function0<*>): SynchronizedLazy {
               return SynchronizedLazy(initializer)
          }

          /**
           * Returns the packed movement since the previous position. It returns 0L, the bit
           * pattern of (0f, 0f), when the change was consumed and showAll is false.
           */
          fun selectionOffsetOrZero(state: PointerChange, showAll: Boolean): Long {
               val previous = state.previousPosition
               val delta = OffsetValue.minus(state.position, previous)
               return if (showAll || !state.isConsumed()) delta else 0L
          }

          /**
           * Keeps one coordinate of the current position: axis mode 1 takes x and mode 2 takes y.
           * It then places that value on the orientation's axis and zeroes the other. Example:
           * position (3, 4) with mode 2 gives (0, 4) when vertical and (4, 0) when horizontal. A
           * null orientation, or any other mode, returns the position unchanged.
           */
          fun projectToAxisRaw(point: PointerSample, orientation: ScrollOrientation?, axis: AxisMode): Long {
               if (orientation == null) return point.position
               val axisIndex = axis.mode
               val value = when (axisIndex) {
                    1 -> Float.fromBits((point.position shr 32).toInt())
                    2 -> Float.fromBits((point.position and 0xFFFFFFFFL).toInt())
                    else -> return point.position
               }
               return if (orientation == ScrollOrientation.Horizontal) {
                    (value.toBits().toLong() shl 32) or (0f.toBits().toLong() and 0xFFFFFFFFL)
               } else {
                    (0f.toBits().toLong() shl 32) or (value.toBits().toLong() and 0xFFFFFFFFL)
               }
          }

          /**
           * Does the same projection as projectToAxisRaw, but starts from previousPosition instead
           * of the current position.
           */
          fun projectToAxisPacked(point: PointerSample, orientation: ScrollOrientation?, axis: AxisMode): Long {
               val previous = point.previousPosition
               if (orientation == null) return previous
               val axisIndex = axis.mode
               val value = when (axisIndex) {
                    1 -> Float.fromBits((previous shr 32).toInt())
                    2 -> Float.fromBits((previous and 0xFFFFFFFFL).toInt())
                    else -> return previous
               }
               return if (orientation == ScrollOrientation.Horizontal) {
                    (value.toBits().toLong() shl 32) or (0f.toBits().toLong() and 0xFFFFFFFFL)
               } else {
                    (0f.toBits().toLong() shl 32) or (value.toBits().toLong() and 0xFFFFFFFFL)
               }
          }

          /**
           * The buffer starts at 8192 bytes, or larger when available() reports more, so that a
           * stream whose size is known up front grows less often.
           */
          fun readAllBytes(stream: InputStream): ByteArray {
               val output = ByteArrayOutputStream(Math.max(8192, stream.available()))
               copyStream(stream, output)
               return output.toByteArray()
          }

          /**
           * Nulls out the slots from index from (included) up to index to (excluded). If from is
           * not below to, nothing changes.
           */
          fun Array<Any?>.clearRange(from: Int, to: Int) {
               for (i in from until to) {
                    this[i] = null
               }
          }

          /**
           * Chains the styles named by keys, in key order, into one style. With no target, a
           * single key returns the map's own instance as it is. Several keys build a new
           * TextStyleSpec instead, and null or empty keys return null. With a target, every named
           * style is chained into the target, and that same target is returned.
           */
          fun mergeByKeys(target: TextStyleSpec?, keys: Array<String>?, map: Map<String, TextStyleSpec>): TextStyleSpec? {
               if (target == null) {
                    if (keys == null) return null
                    if (keys.size == 1) return map[keys[0]]
                    if (keys.size > 1) {
                         val merged = TextStyleSpec()
                         for (key in keys) {
                              merged.chain(map[key])
                         }
                         return merged
                    }
               } else {
                    if (keys != null && keys.size == 1) {
                         target.chain(map[keys[0]])
                         return target
                    }
                    if (keys != null && keys.size > 1) {
                         for (key in keys) {
                              target.chain(map[key])
                         }
                    }
               }
               return target
          }

          /**
           * Stores the owner under a fixed view tag. findViewLifecycleOwner reads that same tag
           * back while walking up the view hierarchy.
           */
          fun View.setViewLifecycleOwner(owner: androidx.lifecycle.r_2) {
               setTag(2131362151, owner)
          }

          // Checks for an 'ftyp' box with the 'heic' brand; when deep, also scans for an 'mpvd' box
          fun findMoovAtom(input: PeekableInput, deep: Boolean): Boolean {
               // Sixteen bytes are enough for an 8-byte box header plus an 8-byte extended size.
               // Each field is peeked into offsets 0 to 16 of this buffer.
               val buffer = ChunkReader(16)
               // A depth of 1 means the first box is being checked. It drops to 0 only in the deep
               // scan, after which later boxes are skipped until a match is found.
               var depth = 1
               while (true) {
                    buffer.reset(8)
                    if (!input.peekFully(buffer.data, 0, 8, true)) return false
                    var atomSize = buffer.readUnsignedInt()
                    val type = buffer.readInt()
                    var headerSize = 8
                    // A 32-bit size of 1 means the real size is a 64-bit value in the next 8
                    // bytes, which makes the header 16 bytes long.
                    if (atomSize == 1L) {
                         if (!input.peekFully(buffer.data, 8, 8, true)) return false
                         atomSize = buffer.readUnsignedLongToLong()
                         headerSize = 16
                    }
                    // A size smaller than its own header cannot be parsed, so detection fails
                    // instead of moving the peek position backwards.
                    if (atomSize < headerSize) return false
                    val payloadSize = (atomSize - headerSize).toInt()
                    if (depth != 0) {
                         if (type != 1718909296 || payloadSize < 8) return false
                         buffer.reset(4)
                         // Peeks the first 4 payload bytes, which the next line compares against
                         // the expected value.
                         input.peekFully(buffer.data, 0, 4, false)
                         if (buffer.readInt() != 1751476579) return false
                         if (deep) {
                              // The 4 bytes already peeked count toward this box, so only the rest
                              // of its payload is skipped.
                              input.advancePeekPosition(payloadSize - 4, false)
                              depth = 0
                              continue
                         }
                    } else if (type != 1836086884) {
                         // A box with an empty payload needs no skip; the next header follows
                         // straight away.
                         if (payloadSize != 0) {
                              input.advancePeekPosition(payloadSize, false)
                         }
                         continue
                    }
                    return true
               }
          }

          /**
           * Looks up the ScreenSpec keyed by the flow's current value and invokes its content with
           * a new DefaultComponent. A missing entry, or one with no content, composes nothing.
           */
          fun showItemContent(stateFlow: MutableStateFlow<*>, map: LinkedHashMap<Any?, Any?>, composer: Composer, i: Int) {
               val impl: ComposerImpl = composer.startRestartGroup(1207296962)
               // Marks the flow and the map as changed or unchanged, and skips the body only when
               // the masked bits equal 18 and the composer is skipping.
               if ((i or (if (impl.changed(stateFlow)) 4 else 2) or (if (impl.changedInstance(map)) 32 else 16)) and 19 != 18 || !impl.isSkipping()) {
                    val screenSpec = map[stateFlow.value] as ScreenSpec<DefaultComponent>?
                    val content: ComposableLambda? = screenSpec?.content
                    if (content != null) {
                         content.invoke(DefaultComponent(), impl, 0)
                    }
               } else {
                    impl.skipToGroupEnd()
               }
               val scope: RecomposeScope? = impl.endRestartGroup()
               if (scope != null) {
                    // The scope stores a SectionRunner holding the same arguments, so a later
                    // recomposition can rerun this group by itself.
                    scope.updateBlock = SectionRunner(i, 8, stateFlow, map)
               }
          }

          /**
           * Composes the item through the host's StateHolder, keyed by key. Each key therefore
           * keeps its own saved state, while ItemContent carries the index, the key and the
           * binding.
           */
          fun showBoundContent(bound: ItemBinding, host: Any?, i: Int, key: Any?, composer: Composer, changed: Int) {
               val impl: ComposerImpl = composer.startRestartGroup(1439843069)
               val bits = changed or
                         (if (impl.changed(bound)) 4 else 2) or
                         (if (impl.changed(host)) 32 else 16) or
                         (if (impl.changed(i)) 256 else 128) or
                         (if (impl.changed(key)) 2048 else 1024)
               // Each of the four arguments adds a "changed" or "unchanged" bit. The body runs
               // unless all of them are unchanged and the composer allows skipping.
               if (impl.shouldExecute(bits and 1, bits and 0x493 != 1170)) {
                    (host as StateHolder)
                         .provide(
                              key,
                              ComposableLambdas.create(
                                   980966366,
                                   ItemContent(i, key, bound),
                                   impl,
                              ), impl, 48,
                         )
               } else {
                    impl.skipToGroupEnd()
               }
               val scope: RecomposeScope? = impl.endRestartGroup()
               if (scope != null) {
                    // Captures the original changed flags, not the combined bits, so a restart
                    // recomputes them from scratch.
                    scope.updateBlock = BoundContentRestarter(bound, host, i, key, changed)
               }
          }

          /**
           * Smooths the pointer position over a ring buffer of up to three samples. It then
           * projects the result onto the drag axis, adds offset, and passes it to the PositionSink
           * with the pointer id. The window restarts on each press-down. Release and press-down
           * samples are never averaged; they pass through with their raw position.
           */
          fun updateVelocityPoints(target: ValueRef, point: PointerSample, orientation: ScrollOrientation?, axis: AxisMode, tracker: SampleWindow, offset: Long) {
               var valueX = Float.fromBits((point.position shr 32).toInt())
               var valueY = Float.fromBits((point.position and 0xFFFFFFFFL).toInt())
               var windowStart: Boolean
               val drag = point.pressed
               val isEndOfDrag = point.previousPressed
               // True only on the event where the pointer goes from up to down, so a new drag
               // never reuses samples from the previous one.
               if (!isEndOfDrag && drag) {
                    windowStart = true
               } else {
                    windowStart = false
               }
               val points = tracker.samples
               if (windowStart) {
                    tracker.cursor = 0
                    points.clear()
               }
               // Average over a ring buffer of the last three samples
               if (!SupportUtils.isEndOfDrag(point) && (isEndOfDrag || !drag)) {
                    // While fewer than three samples are stored, new ones are appended. Once the
                    // buffer is full, the cursor overwrites the oldest slot and then wraps back to
                    // 0.
                    if (points.size == 3) {
                         points[tracker.cursor++] = point
                    } else {
                         points.add(point)
                    }
                    if (tracker.cursor == 3) tracker.cursor = 0
                    // Example: stored x values 10, 12 and 14 average to 12, and y is averaged the
                    // same way.
                    valueX = CollectionMath.averageOf(List(points.size) { Float.fromBits(((points[it] as PointerSample).position shr 32).toInt()) }).toFloat()
                    valueY = CollectionMath.averageOf(List(points.size) { Float.fromBits(((points[it] as PointerSample).position and 0xFFFFFFFFL).toInt()) }).toFloat()
               }
               var packed = (valueX.toBits().toLong() shl 32) or (valueY.toBits().toLong() and 0xFFFFFFFFL)
               if (orientation != null) {
                    // Uses the same axis mapping as projectToAxisRaw, applied to the averaged
                    // position. Any other mode leaves both coordinates as they are.
                    when (axis.mode) {
                         1 -> {
                              val x = Float.fromBits((packed shr 32).toInt())
                              packed = if (orientation == ScrollOrientation.Horizontal) {
                                   (x.toBits().toLong() shl 32) or (0f.toBits().toLong() and 0xFFFFFFFFL)
                              } else {
                                   (0f.toBits().toLong() shl 32) or (x.toBits().toLong() and 0xFFFFFFFFL)
                              }
                         }
                         2 -> {
                              val y = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                              packed = if (orientation == ScrollOrientation.Horizontal) {
                                   (y.toBits().toLong() shl 32) or (0f.toBits().toLong() and 0xFFFFFFFFL)
                              } else {
                                   (0f.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL)
                              }
                         }
                    }
               }
               (target.value as PositionSink).addPosition(point.id, OffsetValue.plus(packed, offset))
          }

          /**
           * True only on the event where the pointer goes from down to up.
           */
          fun isEndOfDrag(point: PointerSample): Boolean {
               return point.previousPressed && !point.pressed
          }

          /**
           * Returns a MatcherMatch for the first match at or after start, or null when there is
           * none.
           */
          fun findMatchAt(matcher: Matcher, start: Int, input: String): MatcherMatch? {
               return if (matcher.find(start)) MatcherMatch(matcher, input) else null
          }

          /**
           * Here to is a count, not an end index. The call is true only when list.size equals to
           * and each array element from position from onward equals the list element at the same
           * place.
           */
          fun rangeEqualsList(array: Array<Any?>, from: Int, to: Int, list: List<Any?>): Boolean {
               if (to != list.size) return false
               for (index in 0 until to) {
                    if (array[from + index] != list[index]) return false
               }
               return true
          }

          /**
           * Here to is also a count of elements starting at from. An element that is the
           * collection itself prints as a placeholder, so its own toString is never entered
           * recursively.
           */
          fun joinRangeToString(array: Array<Any?>, from: Int, to: Int, collection: CollectionBase): String {
               val builder = StringBuilder(2 + (to * 3))
               builder.append("[")
               for (index in 0 until to) {
                    if (index > 0) builder.append(", ")
                    val element: Any? = array[from + index]
                    if (element === collection) {
                         builder.append("(this Collection)")
                    } else {
                         builder.append(element)
                    }
               }
               return builder.append("]").toString()
          }

          /**
           * Reports the whole text: partialStartOffset -1 marks it as full text rather than a
           * partial change. The flags are ExtractedText.FLAG_SINGLE_LINE when the text has no
           * newline and 0 otherwise.
           */
          fun toExtractedText(fieldValue: TextFieldValue): ExtractedText {
               val text = ExtractedText()
               val content = fieldValue.annotatedText.text
               text.text = content
               text.startOffset = 0
               text.partialEndOffset = content.length
               text.partialStartOffset = -1
               val selection = fieldValue.selection
               text.selectionStart = RangeMath.start(selection)
               text.selectionEnd = RangeMath.end(selection)
               text.flags = if (!TextSearch.containsChar(fieldValue.annotatedText.text, '\n')) 1 else 0
               return text
          }

          /**
           * Remembers one AnimationStateImpl and a playing state that starts as true. It then
           * launches AnimateEffect, and relaunches it when any of the key values changes. Speed is
           * the inverse of the system animator duration scale, so a scale of 0.5 gives a speed of
           * 2. The same animatable is returned on every composition.
           */
          fun rememberSpeedController(config: AnimComposition, composer: Composer): AnimationState {
               composer.startReplaceableGroup(683659508)
               val cancelBehavior = CancelBehavior.Immediately
               val speed = 1.0f
               if (speed.isInfinite() || speed.isNaN()) {
                    throw java.lang.IllegalArgumentException("Speed must be a finite number. It is $speed.")
               }
               composer.startReplaceableGroup(2024497114)
               composer.startReplaceableGroup(-610207850)
               // The remembered-value pattern: the Empty sentinel means this slot was never
               // written, so the value is created once and stored. Later compositions read the
               // stored object back.
               var animatableSlot = composer.rememberedValue()
               val empty = Composer.ComposerCompanion.Empty
               if (animatableSlot == empty) {
                    animatableSlot = AnimationStateImpl()
                    composer.updateRememberedValue(animatableSlot)
               }
               val animatable = animatableSlot as AnimationState
               composer.endReplaceableGroup()
               composer.endReplaceableGroup()
               composer.startReplaceableGroup(-180606964)
               var playingSlot = composer.rememberedValue()
               if (playingSlot == empty) {
                    playingSlot = StateFactory.createState(true)
                    composer.updateRememberedValue(playingSlot)
               }
               val isPlaying = playingSlot as MutableState<*>
               composer.endReplaceableGroup()
               composer.startReplaceableGroup(-180606834)
               // The Context comes from the composition, so the setting is read through that
               // context's ContentResolver.
               val context = composer.consume(AndroidCompositionLocals_androidKt.b_4) as Context
               val sharedMatrix: Matrix = AnimUtils.sharedMatrix
               val defaultScale = 1.0f
               val scaledSpeed = 1 / Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", defaultScale)
               composer.endReplaceableGroup()
               val keys = arrayOf<Any?>(config, true, null, scaledSpeed, Int.MAX_VALUE)
               val effect = AnimateEffect(animatable, config, scaledSpeed, isPlaying, null)
               val effectMarker = CompositionDefaults.marker
               val coroutineContext = composer.applyCoroutineContext()
               // Relaunch the effect whenever any of the keys changed
               val effectKeys = keys.copyOf(5)
               var keysChanged = false
               for (key in effectKeys) {
                    keysChanged = keysChanged or composer.changed(key)
               }
               // Replaces the remembered effect only when a key changed or nothing is stored yet.
               // Otherwise the running effect carries on.
               val current = composer.rememberedValue()
               if (keysChanged || current == empty) {
                    composer.updateRememberedValue(LaunchedEffectImpl(coroutineContext, effect))
               }
               composer.endReplaceableGroup()
               return animatable
          }

          /**
           * These four predicates read only the consumed flag and the pressed states of the
           * current and previous events. A press-down means not previously pressed and pressed
           * now, and a release means the reverse; two of them also require the change to be
           * unconsumed.
           */
          fun selectionFlingActive(state: PointerChange): Boolean {
               return !state.isConsumed() && !state.previousPressed && state.pressed
          }

          fun isFlingPositive(state: PointerChange): Boolean {
               return !state.previousPressed && state.pressed
          }

          fun isDeferredRelease(state: PointerChange): Boolean {
               return !state.isConsumed() && state.previousPressed && !state.pressed
          }

          fun isReleasedNotDown(state: PointerChange): Boolean {
               return state.previousPressed && !state.pressed
          }

          /**
           * Remembers a Boolean state that starts as false and a FlagCollector given the stream
           * and that state. The collector runs in a launched effect keyed by the stream, so a new
           * stream starts a new collection.
           */
          fun rememberFlag(flag: InteractionStream, composer: Composer): MutableState<Boolean> {
               var stateSlot = composer.rememberedValue()
               val empty = Composer.ComposerCompanion.Empty

               if (stateSlot == empty) {
                    stateSlot = StateFactory.createState(false)
                    composer.updateRememberedValue(stateSlot)
               }

               val flagState = stateSlot as MutableState<Boolean>
               var collectorSlot = composer.rememberedValue()
               if (collectorSlot == empty) {
                    collectorSlot = FlagCollector(
                         flag,
                         flagState,
                         null
                    )
                    composer.updateRememberedValue(collectorSlot)
               }
               val collector = collectorSlot as Function2<Any?, Any?, Any?>
               CompositionDefaults.launchedEffect(composer, flag, collector)
               return flagState
          }

          /**
           * Copies in 8192-byte chunks until read returns a negative value. A read of 0 bytes
           * writes nothing and the loop reads again.
           */
          fun copyStream(stream: InputStream, output: OutputStream) {
               val bs = ByteArray(8192)
               var read = stream.read(bs)
               while (read >= 0) {
                    output.write(bs, 0, read)
                    read = stream.read(bs)
               }
          }

          /**
           * Walks from this view up through its parents and returns the first owner stored under
           * the tag. The walk stops with null at the first parent that is not a View.
           */
          fun View.findViewLifecycleOwner(): androidx.lifecycle.r_2? {
               var view: View? = this
               while (view != null) {
                    val tag = view.getTag(2131362151)
                    val owner = if (tag is androidx.lifecycle.r_2) {
                         tag
                    } else {
                         null
                    }
                    if (owner != null) return owner
                    val parent: ViewParent? = CommonHelpers.parentOf(view)
                    view = parent as? View
               }
               return null
          }

          /**
           * Bit 0 is set when the weight is at or above BOLD_THRESHOLD, and bit 1 when flag is 1.
           * For example, a bold weight with flag 1 gives 3, and a normal weight with flag 1 gives
           * 2.
           */
          fun encodeBitFlags(level: FontWeightValue, flag: Int): Int {
               val atLeast = if (level.compareTo(FontWeightValue.BOLD_THRESHOLD) >= 0) 1 else 0
               val flagSet = if (flag == 1) 1 else 0
               return when {
                    atLeast != 0 && flagSet != 0 -> 3
                    atLeast != 0 -> 1
                    flagSet != 0 -> 2
                    else -> 0
               }
          }

          /**
           * Reads the key twice with different defaults. A stored value of Integer.MIN_VALUE comes
           * back the same both times, but a missing key returns each default in turn. Only when
           * the second read returns MAX_VALUE is the key treated as absent.
           */
          fun getEntryDestinationId(bundle: Bundle): Int {
               var id = bundle.getInt("nav-entry-state:destination-id", Integer.MIN_VALUE)
               if (id == Integer.MIN_VALUE) {
                    id = bundle.getInt("nav-entry-state:destination-id", Integer.MAX_VALUE)
                    if (id == Integer.MAX_VALUE) {
                         // If throwMissingKey returns instead of throwing, the next line still
                         // ends the call with a NullPointerException.
                         RoomHelper.throwMissingKey("nav-entry-state:destination-id")
                         throw NullPointerException()
                    }
               }
               return id
          }

          /**
           * Returns the nested Bundle, or reports the missing key and throws, so the result is
           * never null.
           */
          fun getRequiredBundle(key: String, bundle: Bundle): Bundle {
               return bundle.getBundle(key) ?: run {
                    RoomHelper.throwMissingKey(key)
                    throw NullPointerException()
               }
          }

          fun getRequiredParcelableList(key: String, bundle: Bundle): ArrayList<*> {
               val itemClass = Bundle::class.java
               // API 34 and later use the getter that takes an item class. Older versions use the
               // untyped getParcelableArrayList. A missing list is reported the same way on both
               // paths.
               return if (Build.VERSION.SDK_INT >= 34) {
                    BundleHelper.Api34.parcelableList(bundle, key, itemClass)
                         ?: run {
                              RoomHelper.throwMissingKey(key)
                              throw NullPointerException()
                         }
               } else {
                    bundle.getParcelableArrayList<Bundle>(key) ?: run {
                         RoomHelper.throwMissingKey(key)
                         throw NullPointerException()
                    }
               }
          }
     }

     /**
      * Each id from 20 to 25 reads a different value, and any other id falls through to the last
      * branch. The results of the 20 and 23 branches are converted to Int.
      */
     override fun provideValue(): Any {
          return if (sourceId == 20) {
               val entries = AnalyticsConfig.entries
               r5_2.x.get().q0().toInt()
          } else if (sourceId == 21) {
               val entries = AnalyticsConfig.entries
               r5_2.x.get().Y()
          } else if (sourceId == 22) {
               val entries = AnalyticsConfig.entries
               r5_2.x.get().g()
          } else if (sourceId == 23) {
               val entries = AnalyticsConfig.entries
               r5_2.x.get().n0().toInt()
          } else if (sourceId == 24) {
               val entries = AnalyticsConfig.entries
               r5_2.x.get().l()
          } else if (sourceId == 25) {
               val entries = AnalyticsConfig.entries
               (D6_2.x.w.w as E6_2).b()
          } else {
               val entries = AnalyticsConfig.entries
               (A5_2.x.w.w as B5_2).a()
          }
     }

     /**
      * Always a one-element list holding the device's current default Locale.
      */
     override fun getLocaleList(): AppLocaleList {
          return AppLocaleList(CommonHelpers.singletonList(AppLocale(Locale.getDefault())))
     }

     /**
      * Locale.forLanguageTag returns the undetermined locale for a tag it cannot parse. That case
      * is logged, but the locale is still returned rather than rejected.
      */
     override fun parseLanguageTag(languageTag: String): Locale {
          val locale = Locale.forLanguageTag(languageTag)
          if (locale.toLanguageTag() == "und") {
               Log.e(
                    "Locale",
                    "The language tag ${languageTag} is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtags delimiter and must be replaced with '-'.",
               )
          }
          return locale
     }

     /**
      * Writes a debug line only when debug logging is enabled for that tag. The bundle is not
      * read.
      */
     override fun logSkippedEvent(bundle: Bundle) {
          if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
               Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
          }
     }

     /**
      * Each call returns a new, empty map, so callers never share one.
      */
     override fun createConcurrentMap(): Any {
          return ConcurrentHashMap<Any, Any>()
     }
}
