package com.sydevan.me.ui.home.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Questions and answers of the help screen; tapping a question shows or hides its answer.
 */
public class FAQAdapter {

    /**
     * One question row; answerView is the answer below it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final View answerView;

        public ViewHolder(View itemView, View answerView) {
            super(itemView);
            this.answerView = answerView;
        }
    }

    public static void toggleItem(ViewHolder holder) {
        holder.answerView.setVisibility(holder.answerView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
