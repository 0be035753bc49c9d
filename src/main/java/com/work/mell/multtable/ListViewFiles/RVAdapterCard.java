/*
 * Shows a list of StatObject.Stat rows as RecyclerView cards, one card per element.
 * onCreateViewHolder inflates item_stat_card and wraps it in a CardViewHolder, which looks up the
 * card's child views once. onBindViewHolder then copies the caption and three name/value pairs
 * from the element at that position into those views. The adapter keeps the list it is given
 * rather than a copy, so the list's size sets the number of cards.
 */
package com.work.mell.multtable.ListViewFiles;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.work.mell.multtable.ObjectClass.StatObject;
import com.work.mell.multtable.R;

import java.util.List;

public class RVAdapterCard extends RecyclerView.Adapter<RVAdapterCard.CardViewHolder>{

    /**
     * Caches the card's child views so each bind only sets text; every id must exist in
     * item_stat_card or the matching field is null.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        CardViewHolder(View itemView){
            super(itemView);
            cv = itemView.findViewById(R.id.cv);
            mcaption = itemView.findViewById(R.id.stat_card_caption);
            mn1 = itemView.findViewById(R.id.stat_card_n1);
            mn2 = itemView.findViewById(R.id.stat_card_n2);
            mn3 = itemView.findViewById(R.id.stat_card_n3);
            mv1 = itemView.findViewById(R.id.stat_card_v1);
            mv2 = itemView.findViewById(R.id.stat_card_v2);
            mv3 = itemView.findViewById(R.id.stat_card_v3);
            iv_Photo = itemView.findViewById(R.id.card_photo);
        }

        CardView cv;
        ImageView iv_Photo;
        TextView mcaption;
        TextView mn1;
        TextView mv1;
        TextView mn2;
        TextView mv2;
        TextView mn3;
        TextView mv3;
    }
    /**
     * Read directly by onBindViewHolder and getItemCount; it is the same list object passed to the
     * constructor.
     */
    List<StatObject.Stat> cardstat;

    public RVAdapterCard(List<StatObject.Stat> statstr){
        this.cardstat = statstr;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is still
        // passed so the root's layout params are applied.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_stat_card, viewGroup, false);
        return new CardViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final CardViewHolder cardViewHolder, final int i) {
        // Row 1 gets the newPlayer fields, row 2 profPlayer, row 3 expertPlayer; cv and iv_Photo
        // keep whatever the layout gives them.
        cardViewHolder.mcaption.setText(cardstat.get(i).caption);
        cardViewHolder.mn1.setText(cardstat.get(i).newPlayerName);
        cardViewHolder.mv1.setText(cardstat.get(i).newPlayerVal);
        cardViewHolder.mn2.setText(cardstat.get(i).profPlayerName);
        cardViewHolder.mv2.setText(cardstat.get(i).profPlayerVal);
        cardViewHolder.mn3.setText(cardstat.get(i).expertPlayerName);
        cardViewHolder.mv3.setText(cardstat.get(i).expertPlayerVal);
    }

    @Override
    public int getItemCount() {
        return cardstat.size();
    }
}
