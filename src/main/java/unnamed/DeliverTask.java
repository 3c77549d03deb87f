/*
 * Runnable that, when run, passes the stored result to the callback of the client that
 * DeliveryService returns for the dispatcher's service.
 */
package unnamed;

public final class DeliverTask implements Runnable {
    public final ResultValue result;

    public final DeliveryDispatcher dispatcher;

    public DeliverTask(DeliveryDispatcher dispatcher, ResultValue result) {
        this.dispatcher = dispatcher;
        this.result = result;
    }

    @Override
    public final void run() {
        DeliveryService.getClient(this.dispatcher.service).getCallback().onResult(this.result);
    }
}
