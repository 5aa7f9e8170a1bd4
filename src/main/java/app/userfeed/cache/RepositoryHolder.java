package app.userfeed.cache;

/**
 * Holds the shared UserRepository instance, fetched once when this holder is created.
 */
public class RepositoryHolder {

    public static class InstanceHolder {
        public static RepositoryHolder instance = new RepositoryHolder();
    }

    public UserRepository repository;

    public RepositoryHolder() {
        this.repository = UserRepository.InstanceHolder.instance;
    }

}
