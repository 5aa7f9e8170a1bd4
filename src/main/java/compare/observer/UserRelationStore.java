package compare.observer;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;

/**
 * The relation data the user lists read through CompareRepository.
 */
public class UserRelationStore {

    public static class Loader {
        /**
         * Makes sure CompareRepository's instance exists; the Home tab's view model normally makes
         * it first.
         */
        public static void load() {
            if (CompareRepository.getInstance() == null) {
                CompareRepository.instance = new CompareRepository(RemoteSourceRepository.Holder.instance,
                        RepositoryHolder.InstanceHolder.instance);
            }
        }
    }
}
