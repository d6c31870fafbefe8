/*
 * Gives access to a batch's contents, either as one block or as a list of byte arrays.
 */
package storage.batch

interface BatchReader {
    fun readBlock(): ByteArray
    fun read(): List<ByteArray>
}
