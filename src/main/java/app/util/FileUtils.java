/*
 * File helpers for the app's private files directory. They resolve a cache directory path once,
 * and read or write whole text files under a read-write lock for each path. Reads and writes both
 * take their lock from getFileLock, so writers to one path string exclude each other and readers,
 * while reads run together. Before a write, createFile makes any missing parent directories. The
 * lock map and the cached directory are static and shared by all callers.
 */
package app.util;

import com.zenvonex.dlm.base.sys.Application;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class FileUtils {
  /**
   * One lock per path string, so readers and writers of the same string share it. Entries are
   * kept, so a lock in use is never replaced by a new one for the same path.
   */
  public static HashMap<String, ReadWriteLock> fileLocks = new HashMap<>();

  /**
   * Cached result of getCacheDir, filled on the first call that finds a directory.
   */
  public static String cacheDir = null;

  public static String getCacheDir() {
    if (StringUtils.isEmpty(cacheDir)) {
      File cacheFile = Application.getInstance().getFilesDir();
      if (cacheFile == null) {
        cacheFile = new File("/data/data/" + Application.getInstance().getPackageName() + "/files/");
      }

      // The final isDirectory check accepts a directory that mkdirs reported as not created, for
      // example one that already existed by then.
      if (!cacheFile.exists() && !cacheFile.mkdirs() && !cacheFile.isDirectory()) {
        cacheFile = null;
      }
      String dir = cacheFile != null ? cacheFile.getAbsolutePath() : "";
      if (!StringUtils.isEmpty(dir)) {
        // Adds a trailing separator so callers can append a file name directly; for example
        // "/x/files" becomes "/x/files/".
        if (!dir.substring(dir.length() - 1).equals(File.separator)) {
          dir = dir + File.separator;
        }
      }
      cacheDir = dir;
    }

    return cacheDir;
  }

  public static String readFileText(String path) {
    if (StringUtils.isEmpty(path)) {
      return "";
    }
    File file = new File(path);
    byte[] buffer = null;
    String result = "";

    // A missing file returns an empty result without taking a lock.
    if (file.exists()) {
      ReadWriteLock lock = getFileLock(path);
      final Lock rlock = lock.readLock();
      FileInputStream input = null;
      try {
        rlock.lock();

        input = new FileInputStream(file);
        // The buffer is sized to the file's length at the time of reading.
        buffer = new byte[(int) file.length()];
        input.read(buffer);
      } catch (Exception e) {
        e.printStackTrace();
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
      }
      finally {
        if (null != input) {
          try {
            input.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }

        // Released in finally, so a failed read never leaves writers blocked on this path.
        rlock.unlock();
      }
    }

    if (buffer != null && buffer.length > 0) {
      try {
        result = new String(buffer, "utf-8");
      } catch (Exception e) {
        e.printStackTrace();
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  /**
   * Synchronized on the class so directory and file creation by different callers do not
   * interleave. An existing file is returned as is only when its parent already existed.
   */
  public synchronized static File createFile(String file_path)
      throws IOException {
    File file = new File(file_path);
    File parent = new File(file.getParent());
    if (!parent.exists()) {
      if (!parent.mkdirs()) {
        // Throws when the parent directories cannot be created, so no write is attempted.
        throw new IOException("创建目录失败！");
      }
    } else if (file.exists()) {
      return file;
    }
    file.createNewFile();
    return file;
  }

  public static ReadWriteLock getFileLock(String filePath) {
    synchronized (fileLocks) {
      if (StringUtils.isEmpty(filePath)) {
        // An empty path is rejected with a NullPointerException instead of getting a lock.
        throw new NullPointerException("filePath is null");
      }
      ReadWriteLock lock = fileLocks.get(filePath);
      // Handing back the stored lock keeps a single lock for each path across all callers.
      if (lock != null) {
        return lock;
      }
      lock = new ReentrantReadWriteLock();
      fileLocks.put(filePath, lock);

      return lock;
    }
  }

  /**
   * Returns true only after the bytes are flushed and synced. Empty content writes nothing and
   * returns false. Append mode adds to the end of the file; otherwise the file is truncated.
   */
  public static boolean writeFileText(String path, String content, boolean append) {
    if (StringUtils.isEmpty(path) || StringUtils.isEmpty(content)) {
      return false;
    }
    ReadWriteLock lock = getFileLock(path);
    final Lock wlock = lock.writeLock();
    FileOutputStream outStream = null;
    try {
      wlock.lock();
      File file = createFile(path);
      outStream = new FileOutputStream(file, append);
      // getBytes uses the platform default charset, which is UTF-8 on Android, matching the
      // decoding in readFileText.
      outStream.write(content.getBytes());
      outStream.flush();
      // Forces the data to storage before success is reported.
      outStream.getFD().sync();
      outStream.close();
      return true;
    } catch (Exception e) {
      e.toString();
    } finally {
      try {
        if (outStream != null) {
          outStream.close();
        }
      } catch (Exception e) {
        e.toString();
        // This return replaces any pending return of true.
        return false;
      } finally {
        // The write lock is released even when close fails.
        wlock.unlock();
      }
    }
    // Reached when any step of the write threw.
    return false;
  }
}
