/*
 * Wraps the platform AlertDialog.Builder so calls can be chained on this type. Each setter
 * forwards to one inner builder and returns this wrapper. create and show then hand back the
 * platform AlertDialog built from everything set so far.
 */
package com.selsatec.android.widget.alert;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 程序统一风格的提示对话框（基于系统AlertDialog）。
 */
public class RainBowAlertDialog
{
	public static class Builder
	{
		/**
		 * Created once per wrapper, so every setter writes into the same platform builder, and a
		 * later call for the same part replaces the earlier one.
		 */
		private final AlertDialog.Builder builder;
		private final Context context;

		public Builder(Context context)
		{
			this.context = context;
			this.builder = new AlertDialog.Builder(context);
		}

		/**
		 * Returns the context given to the constructor, not the themed context the platform
		 * builder would report.
		 */
		public Context getContext() { return context; }

		public Builder setTitle(int titleId) { builder.setTitle(titleId); return this; }
		public Builder setTitle(CharSequence title) { builder.setTitle(title); return this; }
		public Builder setMessage(int messageId) { builder.setMessage(messageId); return this; }
		public Builder setMessage(CharSequence message) { builder.setMessage(message); return this; }
		public Builder setIcon(int iconId) { builder.setIcon(iconId); return this; }
		public Builder setIcon(Drawable icon) { builder.setIcon(icon); return this; }
		public Builder setView(View view) { builder.setView(view); return this; }
		public Builder setCancelable(boolean cancelable) { builder.setCancelable(cancelable); return this; }
		/**
		 * The resource id is resolved by the platform builder; a null listener still closes the
		 * dialog on a tap.
		 */
		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener l) { builder.setPositiveButton(textId, l); return this; }
		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener l) { builder.setPositiveButton(text, l); return this; }
		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener l) { builder.setNegativeButton(textId, l); return this; }
		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) { builder.setNegativeButton(text, l); return this; }
		public Builder setNeutralButton(int textId, DialogInterface.OnClickListener l) { builder.setNeutralButton(textId, l); return this; }
		public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener l) { builder.setNeutralButton(text, l); return this; }
		public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener l) { builder.setItems(items, l); return this; }
		public Builder setOnCancelListener(DialogInterface.OnCancelListener l) { builder.setOnCancelListener(l); return this; }

		/**
		 * Builds the dialog without showing it, and each call yields a new dialog from the same
		 * settings.
		 */
		public AlertDialog create() { return builder.create(); }

		/**
		 * Creates and shows in one step and returns the dialog shown, for callers that must
		 * dismiss it later.
		 */
		public AlertDialog show() { return builder.show(); }
	}
}
