package app.download.db;

/**
 * The type of DownloadDao's unused field; it holds nothing.
 */
class Placeholder {
}
