/*
 * An empty BaseViewModel subclass whose constructor only forwards the data manager and schedulers.
 */
package youtube;

import app.data.DataManager;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

public class YouTubeModel extends BaseViewModel {

    public YouTubeModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }
}
