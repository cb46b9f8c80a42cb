// Stand-in for PRDownloader's Error (see PRDownloader.java).
package com.downloader;

public class Error {
    private final boolean serverError;

    public Error(boolean serverError) {
        this.serverError = serverError;
    }

    /** True when the server answered with an error status, false for a connection or file error. */
    public boolean isServerError() {
        return serverError;
    }
}
