/*
 * Defines the name of the download table and the names of its columns as public constants, plus a
 * static column array and a shared static object.
 */
package app.download.db;

import app.browser.StringDecoder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadDao {

    public static final String TABLE = "download";

    public static final String STATUS = "status";

    public static final String TYPE = "type";

    public static final String SIZE = "size";

    public static final String NAME = "name";

    public static final String PATH = "path";

    /**
     * The column is stored as pkg, not under the constant's own name.
     */
    public static final String PACKAGE = "pkg";

    public static final String DOWNLOAD_URL = "url";

    /**
     * Starts with the URL column and ends with the package column; the five names between are
     * computed by StringDecoder when the class loads.
     */
    public static final String[] COLUMUS = {DOWNLOAD_URL, StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""), PACKAGE};

    public static final byte[] sLock = new byte[0];

    private Placeholder unusedPlaceholder;
}
