/*
 * Holds one video reaction, with hand-written equals, hashCode and toString that compare and print
 * every constructor property; User and Avatar nest the same pattern. Two reactions are equal only
 * when all seven fields are equal. user is compared through User.equals, and its avatar list
 * element by element, in order, through Avatar.equals.
 */
package app.folders

import java.time.Instant
import java.util.ArrayList

class VideoReactionFragment(
    val id: String,
    val userId: Int?,
    val anonUserName: String?,
    val extendedReaction: String?,
    val user: User?,
    val createdAt: Instant?,
    val time: Int
) {
    class User(
        val displayName: String,
        val avatars: ArrayList<Avatar>
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is User) return false

            if (displayName != other.displayName) return false
            if (avatars != other.avatars) return false

            return true
        }

        /**
         * Combines fields with the usual multiply-by-31 step. For example, User("a", an empty
         * ArrayList) gives 31 * 97 + 1 = 3008, since "a" hashes to 97 and an empty list to 1.
         */
        override fun hashCode(): Int {
            var result = displayName.hashCode()
            result = 31 * result + avatars.hashCode()
            return result
        }

        /**
         * Prints display_name as the label although the property is displayName. The outer
         * toString likewise uses snake_case labels for user_id, anon_user_name and
         * extended_reaction.
         */
        override fun toString() = buildString {
            append("User(display_name=")
            append(displayName)
            append(", avatars=")
            append(avatars)
            append(')')
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoReactionFragment) return false

        if (id != other.id) return false
        if (userId != other.userId) return false
        if (anonUserName != other.anonUserName) return false
        if (extendedReaction != other.extendedReaction) return false
        if (user != other.user) return false
        if (createdAt != other.createdAt) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // userId adds its own value and a null adds 0, so null and 0 give the same hash while
        // equals still tells them apart. Int arithmetic here wraps on overflow without error.
        result = 31 * result + (userId ?: 0)
        result = 31 * result + (anonUserName?.hashCode() ?: 0)
        result = 31 * result + (extendedReaction?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + time
        return result
    }

    override fun toString() = buildString {
        append("VideoReactionFragment(id=")
        append(id)
        append(", user_id=")
        append(userId)
        append(", anon_user_name=")
        append(anonUserName)
        append(", extended_reaction=")
        append(extendedReaction)
        append(", user=")
        append(user)
        append(", createdAt=")
        append(createdAt)
        append(", time=")
        append(time)
        append(')')
    }

    class Avatar(
        val iosThumb: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Avatar) return false

            if (iosThumb != other.iosThumb) return false

            return true
        }

        override fun hashCode(): Int {
            return iosThumb.hashCode()
        }

        override fun toString() = buildString {
            append("Avatar(iosThumb=")
            append(iosThumb)
            append(')')
        }
    }
}
