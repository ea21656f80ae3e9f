/*
 * Part of the stand-in for the ffmpeg runner: thrown while a run is going.
 */
package unnamed;

public class FfmpegRunningException extends Exception {

    public FfmpegRunningException(String message) {
        super(message);
    }
}
