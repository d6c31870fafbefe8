/*
 * Defines an element identified by its companion key ThreadLocalElementKey; c matches only that
 * key, while a and d join this element with another s_2 value.
 */
package coroutines.context

import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.o_2
import com.apollographql.apollo3.api.s_2
import kotlinx.coroutines.internal.f_2
import kotlinx.coroutines.y_2

class ThreadLocalElement(
    dispatcher: y_2, val threadLocal: f_2
) : s_2.a_2 {

    companion object ThreadLocalElementKey : s_2.b_2<ThreadLocalElement>

    override val key: s_2.b_2<*>
        get() = ThreadLocalElementKey

    /**
     * The cast holds because a matching key means E is ThreadLocalElement.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <E: s_2.a_2> c(key: s_2.b_2<E>): E? = if (ThreadLocalElementKey == key) this as E else null

    /**
     * When the lookup in acc yields o_2.a the element stands alone; otherwise the lookup result
     * and this element are paired in an l_2.
     */
    override fun a(acc: Any?): Any? = (acc as s_2).b(ThreadLocalElementKey).let { context ->
        if (context === o_2.a) this else l_2(context, this)
    }

    override fun d(context: s_2): s_2 = if (context === o_2.a) this else context.a(this) as s_2

    override fun b(key: s_2.b_2<*>): s_2 = s_2.a_2.a_3.a(this, key)
}
