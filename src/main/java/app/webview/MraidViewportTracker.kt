/*
 * Registers a layout listener on a WebView and exposes a visibility flag and a position value as
 * state flows. It also turns a bean's getter and setter methods into fastjson2 field readers keyed
 * by property name. Its nine fields are untyped, and each method casts them to the kinds it needs,
 * so an instance works only for methods whose expected contents were stored. The main constructor
 * fills the fields for tracking and builds a second instance that holds the application context
 * and eight Rects. destroy undoes the constructor's registration, and stopTracking tears down
 * under a lock held on job.
 */
package app.webview

import app.animation.LayoutChangeListener
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import app.coroutines.Scopes
import app.dispatch.DispatcherHolder
import app.flow.StateFlows
import com.alibaba.fastjson2.codec.BeanInfo
import com.alibaba.fastjson2.codec.FieldInfo
import app.json.reader.AnySetterReader
import com.alibaba.fastjson2.reader.FieldReader
import app.json.reader.ReaderCreator
import com.alibaba.fastjson2.reader.ObjectReaderProvider
import com.alibaba.fastjson2.util.BeanUtils
import app.observing.ViewObserver
import viewutil.ViewTask
import app.reflect.MemberConsumer
import app.scheduling.TaskQueue
import app.tracking.Session
import app.util.Dimensions
import app.views.ViewUtils

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.webkit.WebView

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.I_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.n_2

import java.lang.ref.WeakReference
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean

class MraidViewportTracker : MemberConsumer, n_2 {
    /**
     * Holds the WebView in the tracking instance, the application context in the helper, and the
     * bean class in accept.
     */
    @JvmField var view: Any? = null
    /**
     * Holds the scope built in the constructor, a task queue in stopTracking, and the bean's
     * object type in accept.
     */
    @JvmField var scope: Any? = null
    /**
     * Holds the stored layout listener, so destroy can remove the same instance; it is a session
     * list in stopTracking and the BeanInfo in accept.
     */
    @JvmField var layoutListener: Any? = null
    /**
     * Holds the backing flag flow for visibility, an observer in stopTracking, and the reused
     * FieldInfo in accept.
     */
    @JvmField var mutableVisible: Any? = null
    /**
     * Points at the same object as mutableVisible; it is an AtomicBoolean in stopTracking and the
     * reader map in accept.
     */
    @JvmField var visible: Any? = null
    /**
     * destroy cancels it when it is non-null; in stopTracking it is the lock object and must not
     * be null; in accept it is the order list.
     */
    @JvmField var job: Any? = null
    /**
     * Holds the helper instance for dp conversion, a flag cleared last in stopTracking, and the
     * naming strategy in accept.
     */
    @JvmField var positionHelper: Any? = null
    /**
     * Holds the backing flow for the position value, and the reader provider in accept.
     */
    @JvmField var mutablePosition: Any? = null
    /**
     * Exposes mutablePosition; in stopTracking it is a weak reference to the tracked view.
     */
    @JvmField var position: Any? = null

    constructor(
        view: WebView,
        context: Context,
        callerContext: CoroutineContext
    ) {
        this.view = view
        scope = Scopes.combine(callerContext, DispatcherHolder.dispatcher)
        // The listener is stored before it is registered, so destroy can later remove exactly this
        // instance.
        val listener = LayoutChangeListener(this, 2)
        layoutListener = listener
        view.addOnLayoutChangeListener(listener)
        // Visibility starts false, and visible refers to the same flow object.
        mutableVisible = StateFlows.create(false)
        visible = mutableVisible

        // Helper instance: application context plus eight scratch rects
        val helper = MraidViewportTracker()
        // The helper keeps the application context rather than the context passed in.
        val applicationContext = context.applicationContext
        helper.view = applicationContext
        helper.scope = Rect()
        helper.job = Rect()
        helper.layoutListener = Rect()
        helper.mutableVisible = Rect()
        helper.visible = Rect()
        helper.positionHelper = Rect()
        helper.mutablePosition = Rect()
        helper.position = Rect()
        positionHelper = helper
        // The helper is fully filled before it is wrapped into the position flow's initial value.
        mutablePosition = StateFlows.create(I_2(helper))
        position = mutablePosition
    }

    /**
     * Converts each edge of source through Dimensions.toDp, using the Context held in view, so it
     * works only on an instance like the helper. All four values are computed before set runs, so
     * source and target may be the same Rect.
     */
    fun convertToDp(source: Rect, target: Rect) {
        val left = source.left.toFloat()
        val ctx = view as Context
        target.set(
            Dimensions.toDp(ctx, left),
            Dimensions.toDp(ctx, source.top.toFloat()),
            Dimensions.toDp(ctx, source.right.toFloat()),
            Dimensions.toDp(ctx, source.bottom.toFloat())
        )
    }

    /**
     * Runs under the lock held in job, which throws if job is null. It clears the visible flag,
     * hands the tracked view to the task queue and detaches its observer if the view is still
     * alive, finishes every session, and clears the flag in positionHelper last.
     */
    fun stopTracking() {
        synchronized(job!!) {
            (visible as AtomicBoolean).set(false)
            // A missing reference and a cleared one both give null, which skips the view steps but
            // still finishes the sessions.
            val viewRef = position as WeakReference<*>?
            val trackedView = if (viewRef != null) {
                viewRef.get() as View?
            } else {
                null
            }
            if (trackedView != null) {
                (scope as TaskQueue).enqueue(null, ViewTask(trackedView, 1))
                ViewUtils.detachObserver(trackedView, mutableVisible as ViewObserver)
            }
            val sessions = layoutListener as ArrayList<*>
            // The size is read once, so sessions appended during the loop are not finished.
            val size = sessions.size
            var index = 0
            while (index < size) {
                val session = sessions[index]
                index++
                (session as Session).finish()
            }
            (positionHelper as AtomicBoolean).set(false)
        }
    }

    /**
     * When job is null only the listener is removed. The cast of layoutListener expects the
     * listener stored by the main constructor.
     */
    override fun destroy() {
        val currentJob = job as Job?
        currentJob?.cancel(null)
        val listener = layoutListener as LayoutChangeListener
        (view as WebView).removeOnLayoutChangeListener(listener)
    }

    override fun accept(member: AccessibleObject) {
        val method = member as Method
        val fieldInfo = mutableVisible as FieldInfo
        // The same FieldInfo serves every call, so it is re-initialised before each method and the
        // bean's reader features are ORed in again.
        fieldInfo.init()
        val beanInfo = layoutListener as BeanInfo
        fieldInfo.features = fieldInfo.features or beanInfo.readerFeatures
        fieldInfo.format = beanInfo.format
        val provider = mutablePosition as ObjectReaderProvider
        val beanClass = view as Class<*>
        // The provider fills the FieldInfo from the method for this bean class; an ignored result
        // means no reader is added.
        provider.getFieldInfo(fieldInfo, beanClass, method)
        if (fieldInfo.ignore) {
            return
        }
        var fieldName = fieldInfo.fieldName
        // A name is derived from the method name only when the provider supplied none.
        if (fieldName == null) {
            val methodName = method.name
            val isSetter = methodName.startsWith("set")
            val namingStrategy = positionHelper as String?
            if (isSetter) {
                fieldName = BeanUtils.setterName(methodName, namingStrategy)
                // For example, setURL gives the suffix URL; if the bean declares a field URL and
                // no alternates were set, URL becomes an alternate name.
                if (fieldInfo.alternateNames == null) {
                    val suffix = methodName.substring(3)
                    if (BeanUtils.getDeclaredField(beanClass, suffix) != null) {
                        fieldInfo.alternateNames = arrayOf(suffix)
                    }
                }
            } else {
                fieldName = BeanUtils.getterName(method, beanInfo.kotlin, namingStrategy)
            }
            val length = fieldName.length
            val first = if (length > 0) fieldName[0] else '\u0000'
            // A single lowercase letter or a name starting with two capitals may match
            // a field whose first letter has the opposite case.
            run adjust@{
                // Continues only for one lowercase letter, or for three or more characters whose
                // first two are uppercase; names of exactly two characters never qualify.
                if (length != 1 || first < 'a' || first > 'z') {
                    if (length <= 2 || first < 'A' || first > 'Z') {
                        return@adjust
                    }
                    val second = fieldName[1]
                    if (second < 'A' || second > 'Z') {
                        return@adjust
                    }
                }
                // Shifting by 32 flips the case of ASCII letters: x becomes X, and URL becomes
                // uRL, which is then looked up as a declared field.
                val chars = fieldName.toCharArray()
                if (length == 1) {
                    chars[0] -= 32
                } else {
                    chars[0] += 32
                }
                val field = BeanUtils.getDeclaredField(beanClass, String(chars))
                if (field != null) {
                    // A public match replaces the name. A non-public match replaces it only for
                    // single letters, and keeps the original name as an alternate. Otherwise the
                    // derived name stays.
                    if (Modifier.isPublic(field.modifiers)) {
                        fieldName = field.name
                    } else if (length == 1) {
                        fieldInfo.alternateNames = arrayOf(fieldName)
                        fieldName = field.name
                    }
                }
            }
        }
        // For example, with orders [b, a] the name a gets ordinal 1. A name c that is not in the
        // list gets ordinal 2, after all listed names, unless an ordinal was already set.
        val orders = job as Array<String>?
        if (orders != null && orders.isNotEmpty()) {
            var index = 0
            while (true) {
                if (index >= orders.size) {
                    if (fieldInfo.ordinal == 0) {
                        fieldInfo.ordinal = orders.size
                    }
                    break
                }
                if (fieldName == orders[index]) {
                    fieldInfo.ordinal = index
                    break
                }
                index++
            }
        }
        val parameterTypes = method.parameterTypes
        val count = parameterTypes.size
        @Suppress("UNCHECKED_CAST")
        val readers = visible as LinkedHashMap<String, Any?>
        val objectType = scope as Type
        // No parameters means a getter, which is read through its return type with a fixed extra
        // feature bit added.
        if (count == 0) {
            val reader = ReaderCreator.createFieldReaderMethod(
                beanClass,
                objectType,
                fieldName,
                fieldInfo.ordinal,
                fieldInfo.features or 0x100000000000000L,
                fieldInfo.format,
                fieldInfo.locale,
                fieldInfo.defaultValue,
                method.genericReturnType,
                method.returnType,
                method,
                fieldInfo.getInitReader(),
                fieldInfo.schema,
                fieldInfo.getInitArrayToMapDuplicateHandler()
            )
            // A reader already stored under this name is kept unless it compares greater than the
            // new one; in both cases the method ends here.
            val existing = readers[fieldName] as FieldReader<*>?
            if (existing == null) {
                readers[fieldName] = reader
                return
            }
            if (existing.compareTo(reader) > 0) {
                readers[fieldName] = reader
                return
            }
        } else {
            // Two-argument setters receive every unmapped property
            if (count == 2) {
                val valueClass = parameterTypes[1]
                val valueType = method.genericParameterTypes[1]
                // The method is made accessible so a non-public setter can be invoked.
                method.isAccessible = true
                val anyReader = AnySetterReader(
                    "\$\$any\$\$",
                    valueType,
                    valueClass,
                    fieldInfo.ordinal,
                    fieldInfo.features,
                    fieldInfo.format,
                    null,
                    null,
                    method,
                    null,
                    null
                )
                // All two-argument setters share this key, so a later one replaces an earlier one.
                readers["\$\$any\$\$"] = anyReader
                return
            }
            val valueClass = parameterTypes[0]
            // Primitives, String and enums use the raw class; other types keep the generic
            // parameter type, such as a list's element type.
            var valueType: Type =
                if (!valueClass.isPrimitive && valueClass != String::class.java && !valueClass.isEnum) {
                    method.genericParameterTypes[0]
                } else {
                    valueClass
                }
            // A raw collection type is refined from the bean's interfaces. Each interface that
            // declares the same method with one parameterized parameter overrides the type, so the
            // last such interface wins.
            if (valueType is Class<*> && Collection::class.java.isAssignableFrom(valueType)) {
                val interfaces = beanClass.interfaces
                for (i in interfaces.indices) {
                    val interfaceMethod = BeanUtils.getMethod(interfaces[i], method)
                    if (interfaceMethod != null) {
                        val genericTypes = interfaceMethod.genericParameterTypes
                        if (genericTypes.size == 1) {
                            val candidate = genericTypes[0]
                            if (candidate is ParameterizedType) {
                                valueType = candidate
                            }
                        }
                    }
                }
            }
            // The init reader comes from the provider, for the parameter class and this FieldInfo.
            val initReader = ReaderCreator.getInitReader(provider, valueClass, fieldInfo)
            val reader = ReaderCreator.createFieldReaderMethod(
                beanClass,
                objectType,
                fieldName,
                fieldInfo.ordinal,
                fieldInfo.features,
                fieldInfo.format,
                fieldInfo.locale,
                fieldInfo.defaultValue,
                valueType,
                valueClass,
                method,
                initReader,
                fieldInfo.schema,
                fieldInfo.getInitArrayToMapDuplicateHandler()
            )
            // This uses the same precedence as for getters, but alternate names are still
            // registered afterwards.
            val existing = readers[fieldName] as FieldReader<*>?
            if (existing == null) {
                readers[fieldName] = reader
            } else if (existing.compareTo(reader) > 0) {
                readers[fieldName] = reader
            }
            val alternateNames = fieldInfo.alternateNames
            if (alternateNames != null) {
                for (alternateName in alternateNames) {
                    // Alternates never displace an existing reader or repeat the main name, and
                    // they are built without a schema or a duplicate handler.
                    if (fieldName != alternateName && readers[alternateName] == null) {
                        readers[alternateName] = ReaderCreator.createFieldReaderMethod(
                            beanClass,
                            objectType,
                            alternateName,
                            fieldInfo.ordinal,
                            fieldInfo.features,
                            fieldInfo.format,
                            fieldInfo.locale,
                            fieldInfo.defaultValue,
                            valueType,
                            valueClass,
                            method,
                            initReader,
                            null,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * Leaves every field null for the caller to fill, as the main constructor does for its helper.
     */
    constructor()
}
