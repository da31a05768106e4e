/*
 * Robolectric checks of small pieces, each built directly. They cover TextSegmenter in character,
 * word and line modes, SqliteCursorFactory binding query arguments and resolving typefaces through
 * a TypefaceCache, and the Parcelable types read back through their creators. They also cover
 * SavedStateRestarter's rule that it attaches once. Expected results are exact ranges, values,
 * identities or exception types.
 */
package unnamed

import android.content.Intent
import android.content.IntentSender
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.StaticLayout
import android.text.TextPaint
import androidx.versionedparcelable.ParcelImpl
import java.text.BreakIterator
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataPiecesTest {
    /**
     * Kind 0 gets a character iterator and the other kinds used here a word iterator. The iterator
     * is set before setText.
     */
    private fun segmenter(kind: Int, text: String) = TextSegmenter(kind).apply {
        breakIterator = if (kind == 0) BreakIterator.getCharacterInstance() else BreakIterator.getWordInstance()
        setText(text)
    }

    @Test fun characterModeSpansWholeCharacters() {
        // The emoji is a surrogate pair at 1 to 3, so no range splits it. From 2, inside the pair,
        // the following range is 3..4 and the preceding one 0..1. An offset past the end, such as
        // 9, gives the last range, 3..4.
        val s = segmenter(0, "a\uD83D\uDE00b") // boundaries 0, 1, 3, 4
        assertArrayEquals(intArrayOf(3, 4), s.getFollowingRange(2))
        assertArrayEquals(intArrayOf(1, 3), s.getFollowingRange(1))
        assertArrayEquals(intArrayOf(1, 3), s.getPrecedingRange(3))
        assertArrayEquals(intArrayOf(0, 1), s.getPrecedingRange(2))
        assertNull(s.getFollowingRange(4))
        assertNull(s.getPrecedingRange(0))
        assertArrayEquals(intArrayOf(3, 4), s.getPrecedingRange(9))
    }

    @Test fun wordModeSpansOnlyWords() {
        val s = segmenter(1, "hi there")
        // Only words form ranges, so the space at 2..3 is skipped: following from 2 gives there at
        // 3..8, and preceding from 3 gives hi at 0..2. Offsets outside the text, -1 and 20, still
        // find the first and the last word.
        assertArrayEquals(intArrayOf(0, 2), s.getFollowingRange(-1))
        assertArrayEquals(intArrayOf(3, 8), s.getFollowingRange(2))
        assertArrayEquals(intArrayOf(0, 2), s.getPrecedingRange(3))
        assertArrayEquals(intArrayOf(3, 8), s.getPrecedingRange(8))
        assertNull(s.getFollowingRange(8))
        assertArrayEquals(intArrayOf(3, 8), s.getPrecedingRange(20))
    }

    @Test fun lineModeSpansWholeLines() {
        val text = "ab\ncd"
        val s = TextSegmenter(2).apply {
            // Line boundaries come from a StaticLayout 1000 px wide, so the only break is after
            // the newline at 3, and the lines are 0..3 and 3..5.
            breakIterator = LayoutResult(StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(), 1000).build())
            setText(text)
        }
        assertArrayEquals(intArrayOf(3, 5), s.getFollowingRange(1))
        assertArrayEquals(intArrayOf(0, 3), s.getPrecedingRange(3))
    }

    @Test fun cursorFactoryBindsEveryArgumentType() {
        val db = SQLiteDatabase.create(null)
        db.execSQL("create table t(i integer, s text, d real, b blob, n text)")
        db.execSQL("insert into t values (1, 'a', 1.5, x'0102', null), (2, 'b', 2.5, x'03', 'x')")
        val q = BoundQuery("", 5)
        // Slots 1 to 5 follow the five placeholders in order. Slot 1 is given a long, 2 a string,
        // 3 a double and 4 a blob, while slot 5 gets no value, to compare with row 1's null n.
        intArrayOf(0, 1, 3, 2, 4, 5).copyInto(q.argTypes)
        q.longArgs[1] = 1; q.stringArgs[2] = "a"; q.doubleArgs[3] = 1.5; q.blobArgs[4] = byteArrayOf(1, 2)
        val factory = SqliteCursorFactory(1, QueryHolder(q))
        // The driver pre-binds wrong values; the factory must replace every one of them.
        val c = db.rawQueryWithFactory({ d, driver, table, query -> factory.apply(d, driver, table, query) as Cursor },
            "select i from t where i = ? and s = ? and d = ? and b = ? and n is ?", arrayOf("2", "b", "2.5", "x", "x"), "t")
        assertEquals(1, c.count)
        c.moveToFirst()
        assertEquals(1L, c.getLong(0))
        c.close(); db.close()
    }

    @Test fun typefaceRequestsResolveAndEqualKeysMatch() {
        val loaded = Typeface.create("sans-serif", Typeface.NORMAL)
        var asked: TypefaceRequest? = null
        val cache = TypefaceCache(TypefaceResolverImpl(Resolver { asked = it; TypefaceState(loaded) }))
        val factory = SqliteCursorFactory(0, cache)
        // A named family goes to the platform and comes back as a Typeface, and nothing is cached,
        // so head stays null.
        val platform = factory.apply(TypefaceFamily("serif"), TypefaceWeight(700), TypefaceStyle(0), TypefaceSynthesis(1))
        assertTrue(platform is Typeface)
        assertNull(cache.head)
        // A family without a name goes to the loader, which receives weight 300, style 1 and
        // synthesis 3 as given. The value of the state it returns becomes the cache head.
        assertSame(loaded, factory.apply(TypefaceFamily(null), TypefaceWeight(300), TypefaceStyle(1), TypefaceSynthesis(3)))
        assertEquals(listOf(300, 1, 3), asked!!.let { listOf(it.weight.weight, it.style, it.synthesis) })
        assertSame(loaded, cache.head.value)
        // TypefaceKey compares and hashes by its value: a key of 400 finds the entry stored under
        // 400, and 700 does not.
        assertEquals(1, hashMapOf(TypefaceKey(400) to 1)[TypefaceKey(400)])
        assertNull(hashMapOf(TypefaceKey(400) to 1)[TypefaceKey(700)])
        // Adding PlatformFontFamily's context to Dispatchers.IO gives back Dispatchers.IO itself.
        assertSame(Dispatchers.IO, Dispatchers.IO + PlatformFontFamily.INSTANCE.context)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> roundTrip(value: Parcelable, creator: Parcelable.Creator<*>): T {
        val p = Parcel.obtain()
        value.writeToParcel(p, 0)
        p.setDataPosition(0)
        return (creator.createFromParcel(p) as T).also { p.recycle() }
    }

    @Test fun parcelCreatorReadsEveryKindBack() {
        // Reads an IntentSender from a parcel holding only a fresh Binder, so SenderRequest has a
        // real sender to carry.
        val sender = Parcel.obtain().run { writeStrongBinder(Binder()); setDataPosition(0); IntentSender.readIntentSenderOrNullFromParcel(this) }
        val result = roundTrip<ResultParcel>(ResultParcel(Intent("done"), 7), ResultParcel.CREATOR)
        assertEquals("done" to 7, result.data.action to result.resultCode)
        // A null data intent comes back null.
        assertNull(roundTrip<ResultParcel>(ResultParcel(null, 3), ResultParcel.CREATOR).data)
        assertEquals(5, roundTrip<IntParcel>(IntParcel(5), IntParcel.CREATOR).value)
        val request = roundTrip<SenderRequest>(SenderRequest(sender, Intent("fill"), 1, 2), SenderRequest.CREATOR)
        assertEquals(listOf(sender, "fill", 1, 2), listOf(request.intentSender, request.fillInIntent.action, request.flagsMask, request.flagsValues))
        val impl = roundTrip<ParcelImpl>(ParcelImpl(Bundle().apply { putInt("k", 9) }), ParcelImpl.CREATOR)
        assertEquals(9, impl.versionedParcel.getInt("k"))
        assertEquals(1.5f, roundTrip<FloatStateParcel>(FloatStateParcel(1.5f), FloatStateParcel.CREATOR).state.floatValue)
        assertEquals(6, roundTrip<IntStateParcel>(IntStateParcel(6), IntStateParcel.CREATOR).state.intValue)
        assertEquals(8L, roundTrip<LongStateParcel>(LongStateParcel(8L), LongStateParcel.CREATOR).state.longValue)
        val types = listOf(ResultParcel::class.java, IntParcel::class.java, SenderRequest::class.java, ParcelImpl::class.java,
            FloatStateParcel::class.java, IntStateParcel::class.java, LongStateParcel::class.java)
        // ParcelCreator's kind is the index in types: kinds 0 to 6 make arrays of ResultParcel
        // through LongStateParcel.
        types.forEachIndexed { kind, type -> assertEquals(type, ParcelCreator(kind).newArray(2).javaClass.componentType) }
    }

    @Test fun senderRequestWithoutSenderFailsOnRead() {
        // Without an IntentSender, reading the request back throws NullPointerException.
        assertThrows(NullPointerException::class.java) {
            roundTrip<SenderRequest>(SenderRequest(null, null, 0, 0), SenderRequest.CREATOR)
        }
    }

    @Test fun restarterAttachesOnceWhileInitialized() {
        val lifecycle = HostLifecycle()
        var attaches = 0
        // performRestore may run only once, and the second call fails with the message below.
        // After the move to STARTED the attach callback has run once and allowed is true.
        val restarter = SavedStateRestarter({ lifecycle }, { attaches++ })
        restarter.performRestore()
        val again = assertThrows(IllegalStateException::class.java) { restarter.performRestore() }
        assertEquals("SavedStateRegistry was already attached.", again.message)
        lifecycle.moveTo(LifecycleState.STARTED)
        assertEquals(1 to true, attaches to restarter.allowed)
        // A second restarter on the now STARTED lifecycle also throws on restore, and its callback
        // never runs, so the count stays 1.
        val late = SavedStateRestarter({ lifecycle }, { attaches++ })
        assertThrows(IllegalStateException::class.java) { late.performRestore() }
        assertEquals(1, attaches)
    }
}
