/*
 * Where an upload entry stands: being copied in, waiting for the worker, being sent, finished or
 * failed. Stored by name in queue.json.
 */
package unnamed;

public enum UploadState {
    PREPARING,
    QUEUED,
    UPLOADING,
    DONE,
    FAILED
}
