/*
 * How a file reached the queue: shared into the app, taken with the camera, or picked as a
 * document or video. Stored by name in queue.json.
 */
package unnamed;

public enum UploadSource {
    SHARED,
    CAMERA,
    DOCUMENT;

    // The labels MainActivity passes to PendingUploadQueue.add: "photo" is a camera capture.
    public static UploadSource forLabel(String label) {
        return "photo".equals(label) ? CAMERA : "document".equals(label) ? DOCUMENT : SHARED;
    }
}
