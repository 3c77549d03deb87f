/*
 * A Runnable that, when run, gets the processor from the stored WorkManagerImpl and starts the
 * work spec with the stored id and runtime extras.
 */
package unnamed;

import androidx.work.impl.WorkManagerImpl;

import androidx.work.WorkerParameters;

public class StartWorkRunnable implements Runnable {

    public WorkManagerImpl processor;
    public String workSpecId;
    public WorkerParameters.RuntimeExtras runtimeExtras;

    public StartWorkRunnable(WorkManagerImpl processor,
                             String workSpecId,
                             WorkerParameters.RuntimeExtras runtimeExtras) {
        this.processor = processor;
        this.workSpecId = workSpecId;
        this.runtimeExtras = runtimeExtras;
    }

    @Override
    public void run() {
        // The processor is looked up when run executes, not when the runnable is built.
        processor.getProcessor().startWork(workSpecId, runtimeExtras);
    }
}
