/*
 * Stand-in for the ffmpeg runner: it hands the command to the machine's ffmpeg program, with
 * exactly the given words, on a thread of its own, and tells the handler on the main thread.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class FfmpegRunner {

    private static FfmpegRunner instance;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private volatile boolean running;

    public static synchronized FfmpegRunner getInstance(Context context) {
        if (instance == null) {
            instance = new FfmpegRunner();
        }
        return instance;
    }

    public synchronized void execute(final String[] args, final FfmpegResponseHandler handler) throws FfmpegRunningException {
        if (running) {
            throw new FfmpegRunningException("ffmpeg is already running");
        }
        running = true;
        final String[] command = new String[args.length + 1];
        command[0] = "ffmpeg";
        System.arraycopy(args, 0, command, 1, args.length);
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                final StringBuilder output = new StringBuilder();
                int exitCode = -1;
                try {
                    Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String message = line;
                        mainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(message);
                            }
                        });
                    }
                    exitCode = process.waitFor();
                } catch (IOException | InterruptedException e) {
                    output.append(e);
                }
                final boolean succeeded = exitCode == 0;
                running = false;
                mainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        if (succeeded) {
                            handler.onLog(output.toString());
                        } else {
                            handler.onError(output.toString());
                        }
                        handler.onComplete();
                    }
                });
            }
        }).start();
    }
}
