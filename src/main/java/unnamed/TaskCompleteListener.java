package unnamed;

public interface TaskCompleteListener<ResultT> {
    void onComplete(TaskResult<ResultT> task);
}
