package app.download.task

/**
 * Room DAO of the FileDownload table; the database's fileDownloadDao() serves it as the
 * DownloadRepository of file downloads.
 */
interface DownloadDao : DownloadRepository
