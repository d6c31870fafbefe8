/*
 * Immutable library name and version pair with value equality, hashing and a readable string form.
 */
package libraryversion;

import androidx.activity.i_2;

public final class LibraryVersion extends LibraryVersionInfo {
	public final String libraryName;
	public final String version;
	
	public LibraryVersion(String libraryName, String version) {
		this.libraryName = libraryName;
		this.version = version;
	}
	
	@Override
	public final String getLibraryName() {
		return libraryName;
	}

	@Override
	public final String getVersion() {
		return version;
	}
	
	@Override
	public final boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		if (object instanceof LibraryVersionInfo) {
			LibraryVersionInfo libraryVersionInfo = (LibraryVersionInfo) object;
			// Matches any LibraryVersionInfo by its getters, so two implementations holding the
			// same name and version compare equal.
			if (libraryName.equals(libraryVersionInfo.getLibraryName()) && version.equals(libraryVersionInfo.getVersion())) {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public final int hashCode() {
		// Mixes both fields: the name hash is XORed with 1000003, multiplied by 1000003, then
		// XORed with the version hash, so equal objects hash equally.
		return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
	}
	
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
		sb.append(libraryName);
		sb.append(", version=");
		return i_2.j(sb, version, "}");
	}
}
