/*
 * Builds a LibraryVersionProvider from the LibraryVersionInfo set held by the container and the
 * single process-wide LibraryVersionRegistry, creating the registry on first use.
 */
package libraryversion;

import java.util.Set;

import xd.o_2;

public final class LibraryVersionComponent implements xd.b_2 {
	
	public static final LibraryVersionComponent INSTANCE = new LibraryVersionComponent(); 

	@Override
	public final Object a(o_2 container) {
		Set<LibraryVersionInfo> versions = container.O0();
		// Checks once without the lock and again while holding the class lock, so two racing
		// threads still create only one registry.
		LibraryVersionRegistry registry = LibraryVersionRegistry.instance;
		if (registry == null) {
			synchronized (LibraryVersionRegistry.class) {
				registry = LibraryVersionRegistry.instance;
				if (registry == null) {
					registry = new LibraryVersionRegistry();
					LibraryVersionRegistry.instance = registry;
				}
			}
		}
		return new LibraryVersionProvider(versions, registry);
	}
}
