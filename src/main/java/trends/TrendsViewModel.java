/*
 * Loads the trends poster list each time loadTrends is called and exposes it as LiveData, keeping
 * the base class's loading flag in step with the request.
 */
package trends;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.data.DataManager;
import app.data.model.MoviePoster;
import app.rx.SchedulerProvider;
import app.ui.base.BaseViewModel;

public class TrendsViewModel extends BaseViewModel {

    /**
     * Only loadTrends writes this; callers get it read-only through getTrends.
     */
    private final MutableLiveData<List<MoviePoster>> trends = new MutableLiveData<>();

    public TrendsViewModel(DataManager dataManager, SchedulerProvider schedulerProvider) {
        super(dataManager, schedulerProvider);
    }

    public LiveData<List<MoviePoster>> getTrends() {
        return trends;
    }

    /**
     * Fetches on the io scheduler and posts the list on the ui scheduler; the loading flag stays
     * set until the answer or the failure arrives.
     */
    public void loadTrends() {
        // Set before subscribing, so observers see loading even when the reply arrives at once.
        setIsLoading(true);

        // Registered in the base class's composite disposable so it can be disposed with the view
        // model's other subscriptions.
        getCompositeDisposable().add(
                getDataManager().getTrends(getDataManager().buildQuery("trends", ""))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(posters -> {
                            // postValue rather than setValue, so the write is delivered even when
                            // this runs off the main thread.
                            trends.postValue(posters);
                            // Both the success path and the error handler clear the flag; an error
                            // leaves the list at its previous value, which is null before the
                            // first success.
                            setIsLoading(false);
                        }, e -> setIsLoading(false))
        );
    }
}
