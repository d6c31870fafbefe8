package app.recording.actions

import app.recording.postrecord.PostRecordAction
import com.rennonix.nortevia.data.PostRecordActionsFlow
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

interface ActionRegistry {
    suspend fun delete(uuid: UUID): Boolean

    /**
     * Stores the action under a new id and runs it once its recording's upload has completed.
     * Returns false when the action could not be stored.
     */
    suspend fun save(postRecordAction: PostRecordAction): Boolean

    /**
     * T binds the class, serializer and executor to one action type, so mismatches fail to
     * compile.
     */
    fun <T : PostRecordAction> register(type: KClass<T>, serializer: KSerializer<T>, executor: ActionExecutor<T>)

    fun getDao(type: Class<*>): PostRecordActionsFlow
}
