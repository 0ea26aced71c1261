/*
 * Replacement of the RongCloud IM library for this build: an image message ("RC:ImgMsg"), JSON {imageUri,
 * localPath, extra}. The URIs are kept as text so the content stays plain JSON for Gson.
 */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
    private String imageUri;
    private String localPath;
    private String extra;

    public ImageMessage(byte[] data) {
        JSONObject json = Json.decode(data);
        imageUri = json.optString("imageUri", null);
        localPath = json.optString("localPath", null);
        extra = json.optString("extra", null);
    }

    @Override
    public byte[] encode() {
        return Json.encode("imageUri", imageUri, "localPath", localPath, "extra", extra);
    }

    public Uri getMediaUrl() {
        return imageUri == null ? null : Uri.parse(imageUri);
    }

    public Uri getLocalUri() {
        return localPath == null ? null : Uri.parse(localPath);
    }

    public String getExtra() {
        return extra;
    }
}
