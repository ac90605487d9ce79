/*
 * A base class whose methods reach shared components through the CoreContext held in data. Each
 * getter reads one component, passes it to CoreContext.checkInitialized and then returns it. reset
 * instead runs checkActive on the media config before resetting it.
 */
package app.remote;

import app.media.flv.BaseDataSource;

public abstract class ServiceHelper extends BaseDataSource {
    @Override
    public final void reset() {
        MediaConfig mediaConfig = ((CoreContext) this.data).mediaConfig;
        // The config must pass checkActive before it is reset.
        CoreContext.checkActive(mediaConfig);
        mediaConfig.reset();
    }

    public final ConsentMeasurement getEventService() {
        ConsentMeasurement consentMeasurement = ((CoreContext) this.data).consentMeasurement;
        CoreContext.checkInitialized(consentMeasurement);
        return consentMeasurement;
    }

    public final EventProcessor getEventProcessor() {
        EventProcessor eventProcessor = ((CoreContext) this.data).eventProcessor;
        CoreContext.checkInitialized(eventProcessor);
        return eventProcessor;
    }

    public final SchedulerService getScheduler() {
        SchedulerService schedulerService = ((CoreContext) this.data).scheduler;
        CoreContext.checkInitialized(schedulerService);
        return schedulerService;
    }

    /**
     * The CoreContext given here is what the methods above cast data back to.
     */
    public ServiceHelper(CoreContext coreContext) {
        super(coreContext);
    }
}
