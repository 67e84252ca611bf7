// Stand-in for io.paperdb.Paper (Paper, a key-value store), which is not served.
package io.paperdb;

import android.content.Context;

import java.io.File;

/**
 * Entry point of the store: init(Context) once, then book() for the default book. Books are kept
 * as files under the app's files dir ("io.paperdb/<book name>/<key>.pt").
 */
public class Paper {

    static final String DEFAULT_BOOK = "io.paperdb";

    private static volatile File sRootDir;
    private static Book sDefaultBook;

    private Paper() {
    }

    public static void init(Context context) {
        sRootDir = new File(context.getApplicationContext().getFilesDir(), "io.paperdb");
    }

    /** The default book. */
    public static synchronized Book book() {
        if (sRootDir == null) {
            throw new IllegalStateException("Paper.init is not called");
        }
        if (sDefaultBook == null) {
            sDefaultBook = new Book(new File(sRootDir, DEFAULT_BOOK));
        }
        return sDefaultBook;
    }
}
