/*
 * Part of the stand-in for the ffmpeg runner: what a run tells, on the main thread.
 */
package unnamed;

public interface FfmpegResponseHandler {

    /** First, before ffmpeg prints anything. */
    void onStart();

    /** Each line that ffmpeg prints. */
    void onProgress(String message);

    /** The whole output, when ffmpeg exited with an error. */
    void onError(String message);

    /** The whole output, when ffmpeg exited with 0. */
    void onLog(String message);

    /** Last, either way. */
    void onComplete();
}
