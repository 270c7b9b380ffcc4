/*
 * Handles a tap on one emoji grid cell: the last cell of a page works as a backspace through
 * deleteBeforeCursor, and any other cell inserts its emoji resource at the cursor.
 */
package app.comment.dialog;

import android.view.View;

/**
 * 点击事件
 */
public class EmojiClickListener implements View.OnClickListener
{
    public final CommentDialog.EmojiAdapter adapter;
    public final int position;
    public final Integer emojiRes;

    public EmojiClickListener(CommentDialog.EmojiAdapter adapter, int position, Integer emojiRes)
    {
        this.adapter = adapter;
        this.position = position;
        this.emojiRes = emojiRes;
    }

    @Override
    public void onClick(View view)
    {
        if (position >= adapter.getCount() - 1)
        {
            CommentDialog.deleteBeforeCursorStatic(adapter.owner);
        }
        else
        {
            CommentDialog.insertEmoji(adapter.owner, emojiRes);
        }
    }
}
