/*
 * A Runnable that carries one of two deferred calls and picks which one to run from the taskKind
 * set by its constructor. Kind 0 applies an edit mode to a ConsentMeasurement, schedules a
 * follow-up for that mode and then notifies the callback. Kind 1 passes two EventData, the
 * timestamp and the flag to an EventProcessor. All fields are final, so a task cannot change after
 * it is built.
 */
package app.remote;

public final class DispatchTask implements Runnable {
    public final int taskKind;
    public final ServiceComponent target;
    public final Object first;
    public final Object second;
    public final long timestamp;
    public final boolean flag;

    /**
     * Builds a kind 0 task; the callback goes into second so that run can hand it to
     * notifyCallback after scheduling.
     */
    public DispatchTask(ConsentMeasurement consentMeasurement, EditMode editMode, long timestamp, boolean flag, EditMode callback) {
        this.taskKind = 0;
        this.target = consentMeasurement;
        this.first = editMode;
        this.timestamp = timestamp;
        this.flag = flag;
        this.second = callback;
    }

    /**
     * Builds a kind 1 task; first and second hold the two EventData in the order dispatchEvent
     * expects them.
     */
    public DispatchTask(EventProcessor eventProcessor, EventData eventData, EventData eventData2, long timestamp, boolean flag) {
        this.taskKind = 1;
        this.target = eventProcessor;
        this.first = eventData;
        this.second = eventData2;
        this.timestamp = timestamp;
        this.flag = flag;
    }

    public final void run() {
        int i = this.taskKind;
        Object obj = this.target;
        // Every value other than 0 takes the event-processor branch, and the constructors only
        // ever set 0 or 1.
        switch (i) {
            case 0:
                ConsentMeasurement consentMeasurement = (ConsentMeasurement) obj;
                EditMode editMode = (EditMode) this.first;
                consentMeasurement.applyEditMode(editMode);
                long j = this.timestamp;
                boolean z = this.flag;
                // The fourth argument is false here, while FlagUpdateTask passes true for the same
                // call.
                ConsentMeasurement.scheduleTask((ConsentMeasurement) obj, (EditMode) this.first, j, false, z);
                ConsentMeasurement.notifyCallback(consentMeasurement, editMode, (EditMode) this.second);
                return;
            default:
                ((EventProcessor) obj).dispatchEvent((EventData) this.first, (EventData) this.second, this.timestamp, this.flag, null);
                return;
        }
    }
}
