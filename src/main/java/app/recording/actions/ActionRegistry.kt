package app.recording.actions

import postrecord.PostRecordAction
import com.rennonix.nortevia.data.PostRecordActionsFlow
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface ActionRegistry {
    suspend fun getAction(recordingId: UUID): List<PostRecordAction>
    suspend fun save(action: PostRecordAction)

    /**
     * T binds the class, serializer and executor to one action type, so mismatches fail to
     * compile.
     */
    fun <T : PostRecordAction> register(type: KClass<T>, serializer: KSerializer<T>, executor: ActionExecutor<T>)
    fun getDao(clazz: Class<out PostRecordAction>): PostRecordActionsFlow
}
