/*
 * Bookkeeping for one key of a two-file disk cache. The constructor resolves, under the cache
 * directory, a clean path and a temporary path for each file. snapshot returns a read snapshot
 * only when the entry is readable, not being edited, not a zombie, and both clean files exist. If
 * a clean file is missing, it asks the cache to remove the entry and returns null.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class DiskCacheEntry {
  public final CacheStore cache;
  public final String key;
  public final long[] lengths;
  public final ArrayList cleanFiles;
  public final ArrayList dirtyFiles;
  public boolean readable;
  public boolean zombie;
  public CacheEditor editor;
  public int successCount;

  public DiskCacheEntry(CacheStore cache,String key) {
    this.cache = cache;
    this.key = key;
    this.lengths = new long[2];
    this.cleanFiles = new ArrayList(2);
    this.dirtyFiles = new ArrayList(2);
    // truncateTo marks the length of key plus dot, so each pass starts from that prefix. Key abc
    // yields abc.0, abc.0.tmp, abc.1 and abc.1.tmp.
    StringBuilder fileBuilder = new StringBuilder(key);
    fileBuilder.append('.');
    int truncateTo = fileBuilder.length();
    for (int i = 0; i < 2; i++) {
      fileBuilder.append(i);
      this.cleanFiles.add(cache.directory.resolve(fileBuilder.toString()));
      fileBuilder.append(".tmp");
      this.dirtyFiles.add(cache.directory.resolve(fileBuilder.toString()));
      fileBuilder.setLength(truncateTo);
    }
  }

  public final CacheSnapshot snapshot() {
    if (!this.readable || this.editor != null || this.zombie) {
      return null;
    }

    ArrayList filesSnapshot = this.cleanFiles;
    int fileCount = filesSnapshot.size();
    boolean allFilesValid = true;
    int i = 0;

    while (i < fileCount) {
      FilePath file = (FilePath) filesSnapshot.get(i);
      // Once one file is missing, later files are not checked, so removeEntry runs at most once
      // per call.
      if (allFilesValid) {
        if (!this.cache.fileSystem.exists(file)) {
          try {
            // removeEntry declares no checked exception; this keeps the IOException handler legal
            if (false) {
              throw (IOException) null;
            }
            this.cache.removeEntry(this);
          } catch (IOException ignored) {
          }
          allFilesValid = false;
        }
      }
      i++;
    }

    if (allFilesValid) {
      // Counts each snapshot handed out for this entry.
      this.successCount++;
      return new CacheSnapshot(this.cache, this);
    } else {
      return null;
    }
  }
}
