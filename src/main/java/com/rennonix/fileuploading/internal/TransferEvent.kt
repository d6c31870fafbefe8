/*
 * Events an upload flow emits, either state changes or byte progress; the id argument is not kept.
 */
package com.rennonix.fileuploading.internal

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState

sealed class TransferEvent {
  class TransferStateChanged(id: Int, val newState: TransferState) : TransferEvent()
  class TransferProgress(id: Int, val total: Long, val current: Long) : TransferEvent()
}
