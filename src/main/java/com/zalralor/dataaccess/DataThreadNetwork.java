/*
 * Runs one background load on its own thread. It turns a request type string into a model built
 * from the URL, writes that model to a file named after the key, and then reports to the listener.
 * The run order is fixed: choose a model, persist it with one retry, then make exactly one
 * callback. The callback is onCacheReady when the model has data or is forced ready, and
 * onCacheError otherwise. Writing to disk never changes which callback fires; a failed write is
 * only logged.
 */
package com.zalralor.dataaccess;

import android.util.Log;

import com.zalralor.app_930.attendees.AttendeesModel;
import com.zalralor.app_930.badges.BadgesModel;
import com.zalralor.app_930.badges.BadgesPreviewModel;
import com.zalralor.app_930.categories.CategoriesModel;
import com.zalralor.app_930.fanwall.CommentsModel;
import com.zalralor.app_930.features.FeaturesModel;
import com.zalralor.app_930.geofencing.GeoFencingModel;
import com.zalralor.app_930.goldenticket.GoldenTicketModel;
import com.zalralor.app_930.home.HomeModel;
import com.zalralor.app_930.interactivemap.InteractiveMapModel;
import com.zalralor.app_930.items.ExtrasModel;
import com.zalralor.app_930.items.ItemsModel;
import com.zalralor.app_930.locations.LocationsModel;
import com.zalralor.app_930.menus.MenusItemModel;
import com.zalralor.app_930.menus.MenusModel;
import com.zalralor.app_930.menus.MenusSectionModel;
import com.zalralor.app_930.music.DiscographyModel;
import com.zalralor.app_930.music.MusicModel;
import com.zalralor.app_930.news.NewsModel;
import com.zalralor.app_930.photos.PhotocardsModel;
import com.zalralor.app_930.photos.PhotosModel;
import com.zalralor.app_930.polls.PollsModel;
import com.zalralor.app_930.recentactivity.RecentActivityModel;
import com.zalralor.app_930.sports.AthleteModel;
import com.zalralor.app_930.topusers.TopUsersModel;
import com.zalralor.app_930.tour.TourDetailModel;
import com.zalralor.app_930.tour.TourGoingUsersModel;
import com.zalralor.app_930.tour.TourModel;
import com.zalralor.app_930.tour.TourPhotosModel;
import com.zalralor.app_930.user.FriendsModel;
import com.zalralor.app_930.user.MessagesModel;
import com.zalralor.app_930.user.UserProfileModel;
import com.zalralor.app_930.videos.LivestreamModel;
import com.zalralor.app_930.videos.PlaylistModel;
import com.zalralor.app_930.videos.UstreamModel;
import com.zalralor.app_930.videos.VideosModel;
import com.zalralor.events.OnNetworkDataListener;
import com.zalralor.framework.AbstractDataRowModel;
import com.zalralor.helpers.FileSystemAccessor;
import com.zalralor.helpers.Strings;
import com.zalralor.helpers.Utils;
import com.zalralor.models.FavoritesModel;
import com.zalralor.models.InAppPurchaseListModel;
import com.zalralor.models.LinksModel;
import com.zalralor.models.SearchModel;
import com.zalralor.models.StoreModel;
import com.zalralor.models.UpdatesModel;

public class DataThreadNetwork extends Thread {
	
	public static final String TAG = DataThreadNetwork.class.getName();
	
    /**
     * Constructor inputs held for the thread's life; url, type, key and arg are passed back
     * unchanged in every callback so the listener can match the result to its request.
     */
    private String url;
    private String type;
    private Object arg;
    /**
     * Stays null when type matches no branch in run, which the callback step reports as an error.
     */
    private AbstractDataRowModel dataModel;
    private OnNetworkDataListener callback;
    private Integer key;

    /**
     * The thread name is built from TAG, "->" and the type, so each load thread can be told apart
     * by request type.
     */
    public DataThreadNetwork(String url, String type, OnNetworkDataListener callback, Integer key, Object arg) {
    	super(Strings.build(TAG, "->", type));
        this.url = url;
        this.type = type;
        this.callback = callback;
        this.key = key;
        this.arg = arg;
    }

	/**
	 * Any exception from a model constructor, the disk write or the listener's own callback lands
	 * in the catch blocks below, so the listener still hears about a failure through onCacheError.
	 */
	public void run() {

		try {

			// Matching is exact and case-sensitive; several screen types share one model, for
			// example "News", "NewsDetail", "Twitter" and "TwitterDetail" all build a NewsModel
			// from the same url.
			if (type.equals("Roster"))
				dataModel = new AthleteModel(url);

			else if (type.equals("Attendees"))
				dataModel = new AttendeesModel(url);

			else if (type.equals("Badges"))
				dataModel = new BadgesModel(url);

			else if (type.equals("BadgesDetail"))
				dataModel = new BadgesPreviewModel(url);

			else if (type.equals("Categories"))
				dataModel = new CategoriesModel(url);

			else if (type.equals("FanWall") || type.equals("Comments") || type.equals("CommentsReplies"))
				dataModel = new CommentsModel(url);

			else if (type.equals("Discography") || type.equals("DiscographyDetail"))
				dataModel = new DiscographyModel(url);

			else if (type.equals("Extras"))
				dataModel = new ExtrasModel(url);

			else if (type.equals("Favorites"))
				dataModel = new FavoritesModel(url);

			else if (type.equals("Features") || type.equals("FeaturesCategories"))
				dataModel = new FeaturesModel(url);

			else if (type.equals("Friends"))
				dataModel = new FriendsModel(url);

			else if (type.equals("GeoFencing"))
				dataModel = new GeoFencingModel(url);

			else if (type.equals("GoldenTicketDialog"))
				dataModel = new GoldenTicketModel(url);

			else if (type.equals("Home"))
				dataModel = new HomeModel(url);

			else if (type.equals("Items") || type.equals("ItemsDetail") || type.equals("Speakers") || type.equals("Directory"))
				dataModel = new ItemsModel(url);

			else if (type.equals("InAppPurchaseList"))
				dataModel = new InAppPurchaseListModel(url);

			else if (type.equals("Links"))
				dataModel = new LinksModel(url);

			else if (type.equals("Livestream"))
				dataModel = new LivestreamModel(url);

			else if (type.equals("Locations") || type.equals("LocationsDetail"))
				dataModel = new LocationsModel(url);

			else if (type.equals("Menus"))
				dataModel = new MenusModel(url);

			else if (type.equals("MenusItemDetail"))
				dataModel = new MenusItemModel(url);

			else if (type.equals("MenusSection"))
				dataModel = new MenusSectionModel(url);

			else if (type.equals("Messages") || type.equals("MessagesReplies"))
				dataModel = new MessagesModel(url);

			else if (type.equals("Music") || type.equals("MusicDetail"))
				dataModel = new MusicModel(url);

			else if (type.equals("News") || type.equals("NewsDetail") || type.equals("Twitter") || type.equals("TwitterDetail"))
				dataModel = new NewsModel(url);

			else if (type.equals("PhotocardsGallery"))
				dataModel = new PhotocardsModel(url);

			else if (type.equals("Photos"))
				dataModel = new PhotosModel(url);

			else if (type.equals("Playlist"))
				dataModel = new PlaylistModel(url);

			else if (type.equals("Polls") || type.equals("PollsDetail"))
				dataModel = new PollsModel(url);

			else if (type.equals("RecentActivity"))
				dataModel = new RecentActivityModel(url);

			else if (type.equals("SearchResults"))
				dataModel = new SearchModel(url);

			else if (type.equals("Store"))
				dataModel = new StoreModel(url);

			else if (type.equals("TopUsers"))
				dataModel = new TopUsersModel(url);

			else if (type.equals("Tour") || type.equals("Sessions"))
				dataModel = new TourModel(url);

			else if (type.equals("TourGoingUsers"))
				dataModel = new TourGoingUsersModel(url);

			else if (type.equals("TourPhotos"))
				dataModel = new TourPhotosModel(url);

			else if (type.equals("TourDetail"))
				dataModel = new TourDetailModel(url);

			else if (type.equals("Updates"))
				dataModel = new UpdatesModel(url);

			else if (type.equals("InteractiveMapPreload"))
				dataModel = new InteractiveMapModel(url);

			else if (type.equals("UserProfile") || type.equals("UserAccount"))
				dataModel = new UserProfileModel(url);

			else if (type.equals("Ustream"))
				dataModel = new UstreamModel(url);

			else if (type.equals("Videos") || type.equals("VideosDetail"))
				dataModel = new VideosModel(url);

			// The cache file name is the decimal key, so key 42 writes to "42"; two requests with
			// the same key overwrite each other's file.
			String filename = String.valueOf(key);
			
			FileSystemAccessor files = FileSystemAccessor.get();
			
			boolean persisted = false;
			
			// A null model is not written, which leaves any earlier file for this key untouched.
			if(dataModel != null){
				persisted = files.putObjectToFile(filename, dataModel);
				// A failed write is tried exactly once more; if that also fails, only a log line
				// is left and the model is still delivered to the listener below.
				if(!persisted){
					Log.e(TAG, Strings.build("FAILURE PUT TO DISK. retrying for type -> ", dataModel.getClass().getName()));	
					persisted = files.putObjectToFile(filename, dataModel);
					if(!persisted){
						Log.e(TAG, Strings.build("aborting for type -> ", dataModel.getClass().getName()));
					}
				}		
			}
			

			// With no listener the thread's only lasting effect is the cache file.
			if (callback != null) {
				if (dataModel == null) {
					Log.e(TAG, Strings.build("DataModel is Null", ", make sure the right model type (", type, ") was set."));
					callback.onCacheError(new Exception("DataModel is Null"), key, url, type, arg);
				} else {
					// An empty result counts as an error unless the model forces readiness; for
					// example, a model with zero rows and isDataReadyForced() false gives
					// onCacheError with "Zero Records".
					if ( Utils.isEmpty(dataModel.getData()) && !dataModel.isDataReadyForced()) {
						callback.onCacheError(new Exception("Zero Records"), key, url, type, arg);
					} else {
						callback.onCacheReady(dataModel, key, url, type, arg);
					}
				}
			}

		} catch (ClassCastException e) {
			// The ClassCastException branch differs from the general one only in its log message,
			// which names the type that failed.
			onException(Strings.build("CLASS CAST EXCEPTION for type->", type), e);

		} catch (Exception e) {
			onException("General Exception caught in DataThreadNetwork", e);

		}

	}

	/**
	 * Logs the failure and forwards the original exception with the request's identifiers, so a
	 * listener sees the same onCacheError signature for thrown errors as for null or empty models.
	 */
	private void onException(String message, Exception e) {
		Log.e(TAG,message, e);
		if (callback != null){
			callback.onCacheError(e, key, url, type, arg);
		}
	}
	
}
