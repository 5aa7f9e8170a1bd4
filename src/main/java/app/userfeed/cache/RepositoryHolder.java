package app.userfeed.cache;

/**
 * Holds the shared UserRepository instance, fetched once when this holder is created.
 */
public class RepositoryHolder {

    public static class InstanceHolder {
        public static RepositoryHolder instance = new RepositoryHolder();
    }

    public UserRepository repository;
    // the same repository under the names other callers use
    public UserRepository dao, userDao, userRepository;

    public RepositoryHolder() {
        this.repository = UserRepository.InstanceHolder.instance;
        dao = userDao = userRepository = repository;
    }

}
