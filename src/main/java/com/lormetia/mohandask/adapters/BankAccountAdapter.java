/*
 * Adapts a list of BankAccount objects to a RecyclerView. Each row inflates bank_account_item, and
 * its holder finds the four TextViews once, so binding only copies the account's four strings into
 * them.
 */
package com.lormetia.mohandask.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.BankAccount;

import java.util.List;

/**
 * One row per bank account: account name, bank, account number and IBAN.
 */
public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountAdapter.ViewHolder> {

    /**
     * Kept as given, with no null check: a null list makes getItemCount throw.
     */
    private final List<BankAccount> accounts;

    public BankAccountAdapter(List<BankAccount> accounts) {
        this.accounts = accounts;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only for its layout params.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bank_account_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position lies in 0..getItemCount()-1, since RecyclerView binds only counted positions.
        BankAccount account = accounts.get(position);
        holder.accountName.setText(account.getAccountName());
        holder.bankName.setText(account.getBankName());
        holder.accountNumber.setText(account.getAccountNumber());
        holder.iban.setText(account.getIban());
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * Static, since it needs nothing from the adapter; the lookups run once per created row, not
     * per bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView accountName;
        final TextView bankName;
        final TextView accountNumber;
        final TextView iban;

        ViewHolder(View itemView) {
            super(itemView);
            accountName = itemView.findViewById(R.id.accountName);
            bankName = itemView.findViewById(R.id.bankName);
            accountNumber = itemView.findViewById(R.id.accountNumber);
            iban = itemView.findViewById(R.id.iban);
        }
    }
}
