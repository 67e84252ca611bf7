// Stand-in for io.paperdb.Book (Paper, a key-value store), which is not served.
package io.paperdb;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A named set of values, each kept in its own file with Java serialization (values must be
 * Serializable). A value is written to a temporary file first and then renamed into place.
 */
public class Book {

    private final File dir;

    Book(File dir) {
        this.dir = dir;
    }

    public synchronized <T> Book write(String key, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Paper doesn't support writing null root values");
        }
        if (!(value instanceof Serializable)) {
            throw new IllegalArgumentException("Value for " + key + " is not Serializable: " + value.getClass());
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IllegalStateException("Couldn't create Paper dir: " + dir);
        }
        File target = file(key);
        File temp = new File(dir, key + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(temp))) {
            out.writeObject(value);
        } catch (IOException e) {
            temp.delete();
            throw new IllegalStateException("Couldn't save value for " + key, e);
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IllegalStateException("Couldn't save value for " + key);
        }
        return this;
    }

    /** The value stored under key, or null. */
    public <T> T read(String key) {
        return read(key, null);
    }

    /** The value stored under key, or defaultValue when there is none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T read(String key, T defaultValue) {
        File source = file(key);
        if (!source.isFile()) {
            return defaultValue;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(source))) {
            return (T) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("Couldn't read value for " + key, e);
        }
    }

    public synchronized void delete(String key) {
        file(key).delete();
    }

    private File file(String key) {
        return new File(dir, key + ".pt");
    }
}
