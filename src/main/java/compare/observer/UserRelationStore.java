package compare.observer;

import app.feed.remote.RemoteSourceRepository;
import app.userfeed.cache.RepositoryHolder;

/**
 * Makes sure the shared CompareRepository exists before a list or detail screen reads it.
 */
public class UserRelationStore {

    public static class Loader {
        /**
         * Creates the repository over the shared sources when none exists yet; an existing one is
         * kept.
         */
        public static void load() {
            if (CompareRepository.instance == null) {
                CompareRepository.instance = new CompareRepository(RemoteSourceRepository.Holder.instance,
                        RepositoryHolder.InstanceHolder.instance);
            }
        }
    }
}
