/*
 * Parses JSON responses through the generated RemoveVideoFromWatchLaterMutation to show that
 * __typename alone decides which union accessor is non-null, with every other branch null.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.parseJsonResponse
import com.rennonix.android.RemoveVideoFromWatchLaterMutation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RemoveFromWatchLaterPayloadAdapterTest {
  /**
   * Wraps the given object under data.removeVideoFromWatchLaterList, so each case spells out only
   * the union member; dataAssertNoErrors throws if the response carries errors or no data.
   */
  private fun parse(result: String) = RemoveVideoFromWatchLaterMutation("video-1")
    .parseJsonResponse("""{"data":{"removeVideoFromWatchLaterList":$result}}""")
    .dataAssertNoErrors.removeVideoFromWatchLaterList!!

  @Test
  fun theTypenameChoosesTheBranchOfTheUnion() {
    val payload = parse("""{"__typename":"RemoveVideoFromWatchLaterListPayload","success":true}""")
    assertEquals(true, payload.asRemoveVideoFromWatchLaterListPayload?.success)
    assertNull(payload.asUserNotAuthorizedError)
    assertNull(payload.asGenericError)

    // An error member carries a message instead of success, and the success branch then reads as
    // null.
    val denied = parse("""{"__typename":"UserNotAuthorizedError","message":"not yours"}""")
    assertEquals("not yours", denied.asUserNotAuthorizedError?.message)
    assertNull(denied.asRemoveVideoFromWatchLaterListPayload)
  }
}
