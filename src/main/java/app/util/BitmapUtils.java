/*
 * Encodes a bitmap as PNG bytes in memory, optionally recycling the source bitmap afterwards.
 */
package app.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {
  /**
   * 将图片进行压缩，并转换成字节数组
   * @param recycle，是否回收src_map
   */
  public static byte[] bitmapToPngBytes(Bitmap src_map, boolean recycle) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    src_map.compress(Bitmap.CompressFormat.PNG, 100, baos);
    if (recycle) {
      // Recycling happens only after compress has written the bytes, so the caller must not use
      // the bitmap afterwards.
      src_map.recycle();
    }
    byte[] result = baos.toByteArray();
    try {
      baos.close();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    return result;
  }
}
