/*
 * Turns a base64 image sent from the page into a file under the app's private files directory,
 * then reports either its absolute path or the error through the two callbacks. handle decodes the
 * request off the main thread, convertBase64ToBitmap strips any data-URL prefix and decodes the
 * bitmap, and saveImageToInternalStorage writes it under a time-stamped name.
 */
package com.taptap.sdk.components.androidx.webview.jsbridge.handler

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.taptap.sdk.components.androidx.webview.jsbridge.JSHandler
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.JS2NativeRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.request.ShareImageRequest
import com.taptap.sdk.components.androidx.webview.jsbridge.data.response.JS2NativeResponse
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

internal class ShareImageHandler(
  override val action: String,
  override val context: Context,
  private val onShareSuccess: (String) -> Unit,
  private val onShareFailed: (Throwable) -> Unit
) : JSHandler {

  private fun convertBase64ToBitmap(base64: String): Bitmap {
    // Removes a prefix such as "data:image/png;base64," so that only the base64 body is decoded;
    // input without the prefix passes through unchanged.
    val base64Str: String = "data:image/\\w+;base64,".toRegex().replace(base64, "")
    val bytes: ByteArray = Base64.decode(base64Str, Base64.DEFAULT)
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    return bitmap
  }

  companion object {
    private const val IMAGE_DIR = "shared_images"
    private const val IMAGE_PREFIX = "IMG_"
    private const val IMAGE_QUALITY = 100
  }

  private fun saveImageToInternalStorage(bitmap: Bitmap, format: String): File {
    // 创建目录
    val dirFile = File(context.filesDir, IMAGE_DIR)
    if (!dirFile.exists()) {
      dirFile.mkdirs()
    }

    // 创建文件名：IMG_时间戳.格式描述后缀
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val fileName = "${IMAGE_PREFIX}${timeStamp}.${format}"

    // 创建并写入文件
    val file = File(dirFile, fileName)
    // The format comes from the request, so this checks that the canonical path still lies inside
    // the image directory. A format such as "png/../../x" resolves outside it and is rejected. The
    // trailing separator stops a sibling whose name only starts with the directory name from
    // passing.
    val dirPath = dirFile.canonicalPath + File.separator
    if (!file.canonicalPath.startsWith(dirPath)) {
      error("invalid image file name: $fileName")
    }
    FileOutputStream(file).use { out ->
      // The data matches the extension; png and webp keep transparency, anything else is JPEG.
      val compressFormat = when (format.lowercase(Locale.ROOT)) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> @Suppress("DEPRECATION") Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
      }
      bitmap.compress(compressFormat, IMAGE_QUALITY, out)
      out.flush()
    }
    return file
  }

  override suspend fun handle(request: JS2NativeRequest): JS2NativeResponse {
    return withContext(Dispatchers.Default) {
      val shareImageRequest = Json.decodeFromString<ShareImageRequest>(request.data)
      // A missing image or undecodable request JSON throws out of handle here, outside the try, so
      // neither callback runs. Failures inside the try go to onShareFailed, and the response still
      // reports true.
      val base64Image = shareImageRequest.base64Image ?: error("base64 image is null")
      try {
        val bitmap = convertBase64ToBitmap(base64Image)
        val saveImage = saveImageToInternalStorage(bitmap, shareImageRequest.fileExtension)
        onShareSuccess(saveImage.absolutePath)
      } catch (e: Throwable) {
        onShareFailed(e)
      }
      JS2NativeResponse(true)
    }
  }
}
