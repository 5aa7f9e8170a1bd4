package app.base;

import androidx.fragment.app.Fragment;

/**
 * Root of the app's fragments.
 */
public class AbstractFragment extends Fragment {
}
