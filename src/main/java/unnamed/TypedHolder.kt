/*
 * Holds one value whose type is fixed by an integer kind and exposes many unrelated operations,
 * each of which casts value to the type it needs. A method therefore works only on a holder built
 * with the matching kind or value; on any other holder the cast throws ClassCastException. The
 * kind-only constructor builds a default value for several kinds, while the other constructors
 * take or wrap a value directly. Protobuf writing, keyset building, toolbar menu callbacks, flow
 * collection, awaiter lists, parcel writes, draw-scope transforms and EXIF parsing all go through
 * value.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.preference.PreferenceManager
import android.util.Log
import android.view.MenuItem
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.android.mms.exif.ExifInvalidFormatException
import com.google.protobuf.AbstractMessageLite
import com.google.protobuf.`CodedOutputStream$OutOfSpaceException`
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

open class TypedHolder : MenuCallback, ImageTarget, ScrollListener, ValueFlow {
    /**
     * Chooses the default value built by the kind constructor, the branch taken in collect and the
     * text returned by toString.
     */
    @JvmField
    val kind: Int

    /**
     * Public and mutable; every operation casts it again on each call, so replacing it changes
     * what later calls act on.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 2, 3, 5, 10, 11 and 22 get a dedicated value; every other kind gets an empty
        // HashSet.
        when (kind) {
            2 -> {
                var descriptorFactory: InfoFactory
                // The descriptor factory is found by reflection; if the class or its getInstance
                // method is missing, or the call throws, sharedEmitter is used instead.
                try {
                    descriptorFactory = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance")
                        .invoke(null) as InfoFactory
                } catch (e: Exception) {
                    descriptorFactory = sharedEmitter
                }
                // The composite holds RequestQueueEmitter.instance first and the descriptor
                // factory second.
                val factories = arrayOf<InfoFactory>(RequestQueueEmitter.instance, descriptorFactory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                value = composite
            }

            3 -> {
                val factories = arrayOf<ShadedInfoFactory>(ShadedFactories.generatedFactory, sharedFactory)
                value = IndexedArrayHolder(factories, 10)
            }

            // The provider class follows the running platform: API 26 and above gets
            // NodeProviderApi26, older versions get NodeProviderApi19, and both receive this
            // holder.
            5 -> value = if (Build.VERSION.SDK_INT >= 26) {
                NodeProviderApi26(this)
            } else {
                NodeProviderApi19(this)
            }

            10 -> value = AtomicReference<Any?>(null)

            11 -> {
                // Starts with room for 16 awaiters; this vector is the one cancelAll and resumeAll
                // read.
                val awaiters = arrayOfNulls<Awaiter>(16)
                value = ObjectVector(awaiters)
            }

            22 -> value = ConcurrentHashMap<Any, Any>(16)

            else -> value = HashSet<Any>()
        }
    }

    @Throws(`CodedOutputStream$OutOfSpaceException`::class)
    open fun writeMessage(fieldNumber: Int, message: Any, schema: MessageSchema) {
        // Writes a length-delimited field: first the tag with protobuf wire type 2, then the
        // message size as a varint, then the body through schema. The schema writes back into this
        // holder, so value must be the CodedOutput set by the CodedOutput constructor.
        val lite = message as AbstractMessageLite<*, *>
        val output = value as CodedOutput
        output.writeTag(fieldNumber, 2)
        output.writeUInt32NoTag(lite.getSerializedSize(schema))
        schema.writeTo(lite, this)
    }

    @Synchronized
    @Throws(GeneralSecurityException::class)
    open fun getKeysetHandle(): KeyHandle {
        // The method locks this holder and this line then locks the key manager. The keyset is
        // built inside both locks, so no other synchronized use of the manager interleaves with
        // the build.
        val manager = value as KeyManagerState
        synchronized(manager) {
            return KeyHandle.fromKeyset((manager.keysetBuilder as KeysetBuilder).build() as KeysetData)
        }
    }

    /**
     * Returns true only when the ActionMenuView has a click listener and either the toolbar's menu
     * host helper or the toolbar's own listener handles the item. The toolbar listener forwards
     * the item to the action bar's window callback with feature id 0.
     */
    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        val listener = (value as ActionMenuView).mOnMenuItemClickListener
        if (listener != null) {
            val toolbar = (listener as CallbackAdapter).owner as Toolbar
            val handled: Boolean
            if (toolbar.mMenuHostHelper.onMenuItemSelected(item)) {
                handled = true
            } else {
                val toolbarListener = toolbar.mOnMenuItemClickListener
                handled = if (toolbarListener != null) {
                    (toolbarListener as ToolbarMenuListener).actionBar.windowCallback.onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (handled) {
                return true
            }
        }
        return false
    }

    override fun onStart(placeholder: Drawable?) {
        val painter = value as ImagePainter
        // The painter enters a loading state; the placeholder is converted to a painter when one
        // is given, and null is passed otherwise.
        painter.updateState(LoadingState(if (placeholder != null) painter.toPainter(placeholder) else null))
    }

    override fun onSelected(position: Int) {}

    override suspend fun collect(collector: ValueCollector) {
        // Kinds 16 and 18 wrap the collector in ForwardingCollector with 1 or 2 and collect the
        // inner flow. Every other kind collects a CallbackAdapter through an aborting collector.
        when (kind) {
            16 -> (value as ValueFlow).collect(ForwardingCollector(collector, 1))
            18 -> (value as SourceFlow).collect(ForwardingCollector(collector, 2))
            else -> {
                // Downstream aborts with this marker; any other abort is rethrown
                val ownershipMarker = Any()
                // Handed to the aborting collector together with the marker.
                val counter = Ref.IntRef()
                try {
                    val source = value as CallbackAdapter
                    source.collect(AbortingCollector(counter, collector, ownershipMarker, 2))
                } catch (e: AbortFlowException) {
                    if (e.owner !== ownershipMarker) {
                        throw e
                    }
                }
            }
        }
    }

    override fun onScrollStateChanged(state: Int) {}

    override fun onScrolled(position: Int, offset: Float) {}

    override fun onMenuModeChange(menu: MenuModel) {
        // Forwards the mode change only when the menu view has a builder callback; with none,
        // nothing happens.
        val callback = (value as ActionMenuView).mMenuBuilderCallback
        callback?.onMenuModeChange(menu)
    }

    open fun addExtraData(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {}

    open fun cancelAll(cause: CancellationException) {
        val awaiters = value as ObjectVector
        val size = awaiters.size
        // Continuations are copied into a separate array before any is cancelled, so cancellation
        // handlers that change the vector cannot alter which entries get cancelled.
        val continuations = arrayOfNulls<PendingContinuation>(size)
        for (index in 0 until size) {
            continuations[index] = (awaiters.content[index] as Awaiter).continuation
        }
        for (index in 0 until size) {
            continuations[index]!!.cancel(cause)
        }
        // After cancelling, the vector must be empty; if any awaiter is still present, an
        // illegal-state error is raised.
        if (awaiters.size == 0) {
            return
        }
        Preconditions.throwIllegalState("uncancelled requests present")
    }

    open fun createNodeInfo(virtualViewId: Int): NodeInfo? {
        return null
    }

    open fun verifyTarget() {
        (value as HeldResource).javaClass
    }

    open fun writeByte(byteValue: Byte) {
        (value as Parcel).writeByte(byteValue)
    }

    open fun writeFloat(floatValue: Float) {
        (value as Parcel).writeFloat(floatValue)
    }

    // Writes the unit type (0 unspecified, 1 sp, 2 em) followed by the value if specified
    open fun writeTextUnit(unit: Long) {
        val type = TextUnits.type(unit)
        val isUnspecified = TextUnitTypes.isSame(type, 0L)
        // The two type constants are 1 shl 32 and 2 shl 32. For example, a unit of the first type
        // writes byte 1 and then its float, while an unspecified unit writes only byte 0, so a
        // reader decides from the byte whether a float follows.
        var code = 0
        if (!isUnspecified) {
            if (TextUnitTypes.isSame(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.isSame(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        if (!TextUnitTypes.isSame(TextUnits.type(unit), 0L)) {
            writeFloat(TextUnits.value(unit))
        }
    }

    open fun writePackedLong(packed: Long) {
        val low = 0x3fL and packed
        // The low 6 bits are treated as a field. The xor with Long.MIN_VALUE turns this comparison
        // into low >= 16, in which case the field is lowered by one; values 0 to 15 pass
        // unchanged. For example, 0x54 has low 20 and is written as 0x53, while 0x45 has low 5 and
        // is written as is.
        val adjusted = if ((Long.MIN_VALUE xor low) >= -9223372036854775792L) {
            (packed and 0x3fL.inv()) or (low - 1L)
        } else {
            packed
        }
        (value as Parcel).writeLong(adjusted)
    }

    open fun findFocus(focus: Int): NodeInfo? {
        return null
    }

    open fun loadedState(): State<Boolean> {
        val loader = EmojiRegistry.get()
        // When the loader already reports state 1, a constant true is returned. Otherwise a state
        // starting at false is handed, with this holder, to the registered init callback.
        if (loader.getLoadState() == 1) {
            return ConstantState(true)
        }
        val state = mutableStateOf(false)
        loader.registerInitCallback(LoadStateCallback(state, this))
        return state
    }

    override fun toString(): String {
        // Only kind 1, the BRADFORD holder, names itself; every other kind uses Object.toString.
        return when (kind) {
            1 -> "Bradford"
            else -> super.toString()
        }
    }

    open fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val context = value as DrawScopeContext
        val canvas = context.canvas()
        // size() packs the width's float bits in the high 32 bits and the height's in the low 32.
        // For example, 100 x 50 with insets left 10, top 5, right 10 and bottom 5 becomes 80 x 40,
        // and the canvas origin moves by (10, 5).
        val width = Float.fromBits((context.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((context.size() and 0xffffffffL).toInt()) - (bottom + top)
        val widthBits = width.toRawBits().toLong()
        val newSize = (height.toRawBits().toLong() and 0xffffffffL) or (widthBits shl 32)
        // The negated >= tests reject NaN as well as negative sizes, and the check runs before
        // setSize or translate touches anything.
        if (!(Float.fromBits((newSize shr 32).toInt()) >= 0.0f) ||
            !(Float.fromBits((newSize and 0xffffffffL).toInt()) >= 0.0f)
        ) {
            InlineErrors.throwArgument("Width and height must be greater than or equal to zero")
        }
        context.setSize(newSize)
        canvas.translate(left, top)
    }

    open fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean {
        return false
    }

    @Throws(ExifInvalidFormatException::class, IOException::class)
    open fun readExif(stream: ByteArrayInputStream): ExifContent {
        // Runs the parser's event loop until event 5. Event 0 registers an IFD and event 1 stores
        // a tag or defers its value. Event 2 stores the current tag, reading type 7 values in full
        // first. Event 3 reads the compressed thumbnail and event 4 reads a strip.
        val config = value as ExifConfig
        val parser = ExifStreamParser(stream, config)
        val input = parser.input
        val content = ExifContent(input.buffer.order())
        var event = parser.next()
        while (event != 5) {
            val ifds = content.ifds
            if (event != 0) {
                var entries: IfdEntries? = null
                if (event != 1) {
                    if (event != 2) {
                        var size = 0
                        if (event != 3) {
                            if (event == 4) {
                                val stripSizeTag = parser.stripSizeTag
                                if (stripSizeTag != null) {
                                    size = stripSizeTag.getValueAt(0).toInt()
                                }
                                // A negative size, or one larger than the bytes left in the
                                // stream, is logged and skipped without reading.
                                if (size < 0 || size > stream.available()) {
                                    Log.w("ExifReader", "Failed to read the strip bytes")
                                    event = parser.next()
                                    continue
                                }
                                val bytes = ByteArray(size)
                                // A short read drops the strip with a warning instead of storing
                                // partial bytes.
                                if (size == input.read(bytes)) {
                                    val stripIndex = parser.currentStrip.index
                                    val strips = content.strips
                                    if (stripIndex < strips.size) {
                                        strips[stripIndex] = bytes
                                    } else {
                                        // Pads with nulls so each strip sits at its own index. For
                                        // example, with one strip stored and index 3, nulls fill
                                        // slots 1 and 2 and the bytes go to slot 3.
                                        for (position in strips.size until stripIndex) {
                                            strips.add(null)
                                        }
                                        strips.add(bytes)
                                    }
                                } else {
                                    Log.w("ExifReader", "Failed to read the strip bytes")
                                }
                            }
                        } else {
                            val thumbnailSizeTag = parser.thumbnailSizeTag
                            if (thumbnailSizeTag != null) {
                                size = thumbnailSizeTag.getValueAt(0).toInt()
                            }
                            if (size < 0 || size > stream.available()) {
                                Log.w("ExifReader", "Failed to read the compressed thumbnail")
                                event = parser.next()
                                continue
                            }
                            val bytes = ByteArray(size)
                            if (size == input.read(bytes)) {
                                content.thumbnail = bytes
                            } else {
                                Log.w("ExifReader", "Failed to read the compressed thumbnail")
                            }
                        }
                    } else {
                        val tag = parser.currentTag
                        if (tag.dataType == 7) {
                            parser.readFullValue(tag)
                        }
                        val ifd = tag.ifd
                        // Only IFD ids 0 to 4 are looked up; any other id leaves entries null and
                        // the !! throws NullPointerException.
                        if (ifd == 0 || ifd == 1 || ifd == 2 || ifd == 3 || ifd == 4) {
                            entries = ifds[ifd]
                        }
                        tag.ifd = entries!!.id
                        entries.tags.put(tag.tagId, tag)
                    }
                } else {
                    val tag = parser.currentTag
                    if (tag.value != null) {
                        val ifd = tag.ifd
                        if (ifd == 0 || ifd == 1 || ifd == 2 || ifd == 3 || ifd == 4) {
                            entries = ifds[ifd]
                        }
                        tag.ifd = entries!!.id
                        entries.tags.put(tag.tagId, tag)
                    } else {
                        // Value lies further in the stream; remember where to read it
                        val offset = tag.offset
                        // Only offsets at or past the current read position are queued; a value
                        // lying behind that position is not deferred.
                        if (offset >= input.position) {
                            parser.pendingValues.put(offset, PendingValue(tag, true))
                        }
                    }
                }
            } else {
                // Creates the table into which later tags with this IFD id are stored.
                val created = IfdEntries(parser.currentIfd)
                ifds[created.id] = created
            }
            event = parser.next()
        }
        return content
    }

    open fun resumeAll() {
        val awaiters = value as ObjectVector
        // Resumes every awaiter with Unit in index order, reading the vector directly, and empties
        // the vector only after all have been resumed.
        for (index in 0 until awaiters.size) {
            (awaiters.content[index] as Awaiter).continuation.resumeWith(Result.success(Unit))
        }
        awaiters.clear()
    }

    open fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (value as DrawScopeContext).canvas()
        // pivot packs x's float bits high and y's low. Translating to the pivot, scaling and
        // translating back keeps the pivot fixed: with pivot (10, 20) and scale 2, (10, 20) maps
        // to itself and (11, 20) maps to (12, 20).
        val pivotXBits = (pivot shr 32).toInt()
        val pivotX = Float.fromBits(pivotXBits)
        val pivotYBits = (pivot and 0xffffffffL).toInt()
        canvas.translate(pivotX, Float.fromBits(pivotYBits))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Float.fromBits(pivotXBits), -Float.fromBits(pivotYBits))
    }

    open fun translate(dx: Float, dy: Float) {
        (value as DrawScopeContext).canvas().translate(dx, dy)
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(config: KeysetConfig) {
        kind = 4
        val context = config.context as Context
        val keysetName = config.keysetName as String?
        val prefFileName = config.prefFileName as String?
        if (keysetName == null) {
            // Fails when keysetName is null. The value becomes the config's key manager, which
            // getKeysetHandle casts and builds from.
            Preconditions.throwInvalid("keysetName cannot be null")
        }
        val applicationContext = context.applicationContext
        if (prefFileName == null) {
            PreferenceManager.getDefaultSharedPreferences(applicationContext).edit()
        } else {
            applicationContext.getSharedPreferences(prefFileName, 0).edit()
        }
        this.value = config.manager as KeyManagerState
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(output: CodedOutput?) {
        // A null output fails before anything is stored. The output's wrapper is then pointed back
        // at this holder, which writeMessage passes to schema.writeTo.
        kind = 13
        if (output == null) {
            NullChecks.throwNull("output")
        }
        this.value = output
        output.wrapper = this
    }

    constructor(initial: Boolean) {
        // Kind 9 holds an AtomicBoolean seeded with the given flag.
        kind = 9
        value = AtomicBoolean(initial)
    }

    constructor(view: TextView) {
        // Kinds 25 and 24 wrap a TextView or an EditText in their adapter.
        kind = 25
        value = TextViewAdapter(view)
    }

    constructor(text: EditText) {
        kind = 24
        value = EditTextAdapter(text, 21)
    }

    companion object {
        @Volatile
        @JvmField
        var instance: TypedHolder? = null

        // Bradford chromatic adaptation matrix
        @JvmField
        val BRADFORD: TypedHolder = TypedHolder(
            floatArrayOf(
                0.8951f, -0.7502f, 0.0389f, 0.2664f,
                1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f
            ),
            1
        )

        /**
         * Used by the kind 2 constructor when the reflective factory lookup fails.
         */
        @JvmField
        val sharedEmitter: RequestQueueEmitter = RequestQueueEmitter(1)

        /**
         * The second factory in the array built for kind 3.
         */
        @JvmField
        val sharedFactory: FlowFactory = FlowFactory(22)

        @JvmField
        val lock: Any = Any()
    }
}
