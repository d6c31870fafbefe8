/*
 * Abstract library name and version pair that user-agent strings are built from.
 */
package libraryversion;

public abstract class LibraryVersionInfo {
	public abstract String getLibraryName();
	
	public abstract String getVersion();
}
