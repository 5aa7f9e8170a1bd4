/*
 * Base class for a unit of work run through one no-argument execute call.
 */
package app.ui.listener;

public abstract class Task {
	public abstract void execute();
}
