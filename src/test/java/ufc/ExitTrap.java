package ufc;

import java.security.Permission;

/**
 * Turns System.exit into an exception while set, so the start can go on after the game ends its
 * process. Outside ufc.KO, which Robolectric instruments.
 */
public class ExitTrap extends SecurityManager {
	@Override
	public void checkPermission(Permission perm) {}

	@Override
	public void checkExit(int status)
	{
		throw new SecurityException("exit " + status);
	}
}
