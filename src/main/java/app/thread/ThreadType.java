/*
 * UI runs on the main looper; every other label names that type's own HandlerThread.
 */
package app.thread;

public enum ThreadType {

    // 按照类型缓存Handler，UI以外的类型在单独的线程处理

    UI("ui"),
    Net("net"),
    IO("io"),
    Background("background"), 
    Download("download");

    public final String label;

    ThreadType(String label) {
        this.label = label;
    }

}
