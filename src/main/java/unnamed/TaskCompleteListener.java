/*
 * Callback that receives a finished gms Task carrying a result of type ResultT.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public interface TaskCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
