// Stand-in for SQLCipher for Android (not served here; its native library cannot load under
// Robolectric): the cursor type its queries return.
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
